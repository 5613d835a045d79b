package com.sellara.polly.ui.history

import com.sellara.polly.entity.Article

/**
 * Near the end of the list the next page is loaded.
 */
class ArticleReadHandler(private val fragment: HistoryFragment) : (Article) -> Unit {
    override fun invoke(article: Article) = fragment.loadPage(fragment.pageIndex + 1)
}
