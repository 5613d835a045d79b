/*
 * Passes a clicked article and its view on to the history fragment's openArticle.
 */
package com.sellara.polly.ui.history

import android.view.View
import com.sellara.polly.entity.Article

class ArticleClickHandler(private val fragment: HistoryFragment) : (View, Article) -> Unit {
    override fun invoke(view: View, article: Article) = fragment.openArticle(view, article)
}
