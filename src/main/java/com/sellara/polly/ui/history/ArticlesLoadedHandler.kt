package com.sellara.polly.ui.history

import com.sellara.polly.entity.Article

/**
 * A page arrived: the loading flag is released and the page appended, or the list replaced for the
 * first page.
 */
class ArticlesLoadedHandler(private val fragment: HistoryFragment, private val showMessage: Boolean) : (List<Article>) -> Unit {
    override fun invoke(articles: List<Article>) {
        fragment.loading = false
        fragment.appendItems(articles, showMessage)
    }
}
