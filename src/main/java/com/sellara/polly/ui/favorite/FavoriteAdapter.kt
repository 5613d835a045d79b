/*
 * Extends ArticleAdapter so that Article items use the item_article_del layout and a
 * FavoriteViewHolder, while every other item falls through to the base adapter. The empty state
 * uses the favorite options and sends its option click to the same callback as the action button.
 * insertItem and removeItem change the shared list and send the matching notify call, so
 * RecyclerView positions stay in step with the list.
 */
package com.sellara.polly.ui.favorite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R
import com.sellara.polly.dto.Color2
import com.sellara.polly.entity.Article
import com.sellara.polly.ui.article.ArticleAdapter
import com.sellara.polly.ui.common.EmptyStateViewHolder

class FavoriteAdapter(
        context: Context,
        list: ArrayList<Any>,
        onBottomItemRetryClick: (View) -> Unit,
        onArticleItemClick: (View, Article) -> Unit,
        isScrolling: Boolean,
        onRetryBtnClick: ((View) -> Unit)?,
        onActionBtnClick: ((View) -> Unit)?,
        color: Color2
) : ArticleAdapter(context, list, onBottomItemRetryClick, onArticleItemClick,
        isScrolling, onRetryBtnClick, onActionBtnClick, color,
        options = EmptyStateViewHolder.getFavoriteOptions(),
        onOptionClick = onActionBtnClick,
        onHereClick = null) {

    fun insertItem(item: Article, position: Int) {
        // position must be in 0..size or add throws IndexOutOfBoundsException; notifying the same
        // position lets RecyclerView shift the later rows down by one.
        list.add(position, item)
        notifyItemInserted(position)
    }

    fun removeItem(position: Int) {
        // position must be in 0 until size; the later rows shift up by one after the removal.
        list.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Articles are matched first, so the base adapter's own view type for an Article is never
     * returned.
     */
    override fun getItemViewType(position: Int): Int = when (list[position]) {
        is Article -> R.layout.item_article_del
        else -> super.getItemViewType(position)
    }

    /**
     * The dispatch goes by view type rather than holder class, so the cast assumes
     * onCreateViewHolder built a FavoriteViewHolder for this type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (getItemViewType(position)) {
        R.layout.item_article_del -> (holder as FavoriteViewHolder).bind(list[position] as Article)
        else -> super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // onArticleClick, isCompact and both text colors are inherited from ArticleAdapter
            // rather than taken from this constructor.
            R.layout.item_article_del -> return FavoriteViewHolder(
                    LayoutInflater.from(parent.context).inflate(viewType, parent, false),
                    onArticleClick, isCompact, primaryTextColor, secondaryTextColor)
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }
}
