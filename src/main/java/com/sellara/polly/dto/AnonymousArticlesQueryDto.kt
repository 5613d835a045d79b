/*
 * Query for a page of articles: cursor article id, page size, selected feed ids.
 */
package com.sellara.polly.dto

data class AnonymousArticlesQueryDto(
    /**
     * 游标值(文章id)
     */
    var articleId: Int,
    /**
     * 获取文章数
     */
    var pageSize: Int,
    /**
     * 选中的分类
     */
    var feedIds: List<Int>
)
