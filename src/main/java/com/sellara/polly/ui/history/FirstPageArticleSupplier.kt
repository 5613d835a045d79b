/*
 * Reads page 1 of the history from the fragment's repository, with no keyword filter.
 */
package com.sellara.polly.ui.history

import com.sellara.polly.entity.Article

class FirstPageArticleSupplier(private val fragment: HistoryFragment) : () -> List<Article> {
    override fun invoke(): List<Article> = fragment.repository.getHistoryArticles(1)
}
