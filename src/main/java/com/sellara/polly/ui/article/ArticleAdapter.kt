/*
 * Drives a RecyclerView of mixed rows from the shared list. getItemViewType maps each item's class
 * to a layout id, onCreateViewHolder inflates that id directly and builds the matching holder, and
 * onBindViewHolder hands the item to it. Article, load-more and empty-state rows are rebound for
 * each position, while the colored header row is set up once when it is created. The colors, text
 * size and callbacks given to the constructor are passed on to the holders it makes.
 */
package com.sellara.polly.ui.article

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R
import com.sellara.polly.dto.Color2
import com.sellara.polly.dto.Here
import com.sellara.polly.dto.TextSize
import com.sellara.polly.entity.Article
import com.sellara.polly.tasks.Settings.INSTANCE as Settings
import com.sellara.polly.ui.common.EmptyStateViewHolder
import com.sellara.polly.ui.common.LoadMoreViewHolder

/**
 * The list is shared with the caller, which mutates it and sends the change notifications. Item
 * class picks the row type: Article, Here, LoadMoreViewHolder.LoadState or EmptyStateViewHolder.EmptyState.
 */
open class ArticleAdapter(private val context: Context,
                     val list: ArrayList<Any>,
                     private val onBottomRetryClick: (View) -> Unit,
                     val onArticleClick: (View, Article) -> Unit,
                     val isCompact: Boolean = false,
                     private val onRetryClick: ((View) -> Unit)? = null,
                     private val onPlaceholderClick: ((View) -> Unit)? = null,
                     private val color: Color2,
                     private val textSize: TextSize = Settings.listTextSize,
                     private val options: EmptyStateViewHolder.Options = EmptyStateViewHolder.getNothingOptions(),
                     private val onOptionClick: ((View) -> Unit)? = null,
                     private val onHereClick: (() -> Unit)? = null,
                     private val searchQueryProvider: (() -> String)? = null)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both colors are read from resources once, when the adapter is built, and handed to every
     * article row.
     */
    val primaryTextColor = context.resources.getColor(R.color.primary_text_color)
    val secondaryTextColor = context.resources.getColor(R.color.secondary_text_color)

    override fun getItemCount(): Int = list.size

    /**
     * The view type is the layout resource id itself, so onCreateViewHolder can inflate it without
     * another lookup. An item of any other class gets -1.
     */
    override fun getItemViewType(position: Int): Int = when (list[position]) {
        is Article -> R.layout.item_article
        is Here -> R.layout.item_here
        is LoadMoreViewHolder.LoadState -> R.layout.item_bottom
        is EmptyStateViewHolder.EmptyState -> R.layout.full_page_placeholder
        else -> -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        // The casts rely on the list still holding the same class at this position as when the
        // view type was chosen, so the caller must send change notifications after changing the
        // list. Here rows have no branch because ColorHeaderViewHolder sets its colors in init.
        when (holder) {
            is ArticleViewHolder -> holder.bind(item as Article)
            is LoadMoreViewHolder -> holder.setState(item as LoadMoreViewHolder.LoadState)
            is EmptyStateViewHolder -> holder.setState(item as EmptyStateViewHolder.EmptyState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_article -> ArticleViewHolder(view, onArticleClick, textSize, isCompact,
                                                       primaryTextColor, secondaryTextColor, searchQueryProvider, true)
            R.layout.item_bottom -> LoadMoreViewHolder(view, onBottomRetryClick, color.color)
            R.layout.item_here -> ColorHeaderViewHolder(view, color, onHereClick)
            R.layout.full_page_placeholder ->
                EmptyStateViewHolder(view, onOptionClick, onRetryClick, onPlaceholderClick, options,
                                   color.color)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

}
