/*
 * Adapts the article list for favorites. Each Article entry gets its own layout and a
 * FavoriteArticleViewHolder, while entries of any other type are created and bound by
 * ArticleAdapter. The layout id doubles as the view type. removeItem and restoreItem edit the
 * shared list and notify the RecyclerView, so an entry can be taken out and later put back at its
 * old index.
 */
package com.sellara.polly.ui.favorite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sellara.polly.R
import com.sellara.polly.entity.Article
import com.sellara.polly.ui.article.ArticleAdapter
import com.sellara.polly.ui.common.FullPageViewHolder

class FavoriteArticleAdapter(
		list: ArrayList<Any>,
		onBottomItemRetryClick: (View) -> Unit,
		onArticleItemClick: (View, Article) -> Unit,
		showFeedName: Boolean = false,
		onLoginClick: ((View) -> Unit)? = null,
		onFullPageRetryClick: ((View) -> Unit)? = null
) : ArticleAdapter(list, onBottomItemRetryClick, onArticleItemClick, showFeedName, onLoginClick, onFullPageRetryClick, textOptions = FullPageViewHolder.favoriteOptions) {

	/**
	 * The view type is the layout resource itself, so it is inflated directly; only Article rows
	 * take this branch.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			R.layout.item_recycler_article_1_pic_with_del -> {
				val view =
					LayoutInflater.from(parent.context)
							.inflate(viewType, parent, false)
				FavoriteArticleViewHolder(view, onArticleItemClick)
			}
			else -> return super.onCreateViewHolder(parent, viewType)
		}
	}

	/**
	 * Every Article maps to the favorite layout whatever ArticleAdapter would choose; other
	 * entries keep the parent's view type.
	 */
	override fun getItemViewType(position: Int): Int {
		return when (list[position]) {
			is Article -> R.layout.item_recycler_article_1_pic_with_del
			else -> super.getItemViewType(position)
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Routing goes through getItemViewType so that creating and binding a position always
		// agree on the holder class.
		if (getItemViewType(position) != R.layout.item_recycler_article_1_pic_with_del) {
			super.onBindViewHolder(holder, position)
			return
		}

		val item = list[position] as Article
		(holder as FavoriteArticleViewHolder).bind(item, position, showFeedName)
	}

	/**
	 * The list must change before the notify call so the RecyclerView sees the new count; an
	 * out-of-range position makes removeAt throw.
	 */
	fun removeItem(position: Int) {
		list.removeAt(position)
		notifyItemRemoved(position)
	}

	/**
	 * Passing the position used in removeItem puts the article back at its old index, e.g. remove
	 * at 3 then restore at 3; a position equal to the list size appends.
	 */
	fun restoreItem(item: Article, position: Int) {
		list.add(position, item)
		notifyItemInserted(position)
	}
}
