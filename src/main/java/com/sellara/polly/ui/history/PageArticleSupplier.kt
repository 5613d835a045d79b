package com.sellara.polly.ui.history

import com.sellara.polly.entity.Article

/**
 * One page of the history, filtered by the keyword when there is one.
 */
class PageArticleSupplier(private val fragment: HistoryFragment, private val page: Int) : () -> List<Article> {
    override fun invoke(): List<Article> = fragment.repository.searchHistoryArticles(page, fragment.keyword)
}
