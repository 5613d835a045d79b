/*
 * Passes refreshed articles to the fragment's updateItems, the same call that empties the list
 * after a clear.
 */
package com.sellara.polly.ui.history

import com.sellara.polly.entity.Article

class RefreshedArticlesHandler(private val fragment: HistoryFragment) : (List<Article>) -> Unit {
    override fun invoke(articles: List<Article>) = fragment.updateItems(articles, false)
}
