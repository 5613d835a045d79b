/*
 * Article row holder for the favorite layout that exposes two views: the parent's click view as
 * foreground, and the layout's view_background element.
 */
package com.sellara.polly.ui.favorite

import android.view.View

import com.sellara.polly.R
import com.sellara.polly.entity.Article
import com.sellara.polly.ui.article.ArticleViewHolder
import com.sellara.polly.util.Settings

class FavoriteArticleViewHolder(
		view: View,
		onClick: (View, Article) -> Unit
) : ArticleViewHolder(view, onClick, Settings.listTextSize) {
	val viewForeground: View = super.viewClick
	val viewBackground: View = view.findViewById(R.id.view_background)
}
