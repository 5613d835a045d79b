/*
 * Per-article counts of reads, comments, favorites and likes, keyed by article id.
 */
package com.sellara.polly.dto

data class TextCount(
    var articleId: Int,
    var readCount: Int,
    var commentCount: Int,
    var favoriteCount: Int,
    var likeCount: Int,
)
