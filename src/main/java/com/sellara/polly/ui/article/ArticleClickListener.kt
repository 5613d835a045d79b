/*
 * Handles a tap on an article row. It recolors the title with the holder's highlight color, then
 * passes the row view and the Article in its tag to holder.onClick.
 */
package com.sellara.polly.ui.article

import android.view.View
import com.sellara.polly.entity.Article

class ArticleClickListener(
        private val holder: ArticleViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        ArticleViewHolder.getTitleView(holder).setTextColor(ArticleViewHolder.getHighlightColor(holder))
        val view = holder.view
        val article = view.tag as Article
        holder.onClick(view, article)
    }

}
