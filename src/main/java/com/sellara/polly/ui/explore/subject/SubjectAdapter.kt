/*
 * Adapts a mixed list to RecyclerView rows, where each item's layout resource id doubles as its
 * view type. getItemViewType maps the item's class to a layout, onCreateViewHolder inflates that
 * layout and builds the matching holder, and onBindViewHolder hands the item back to the holder
 * after a cast. All three methods must agree on the same three layout/holder pairs. The list is
 * only read here, so whoever changes it must also send the notify calls.
 */
package com.sellara.polly.ui.explore.subject

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R
import com.sellara.polly.entity.Feed
import com.sellara.polly.ui.common.EmptyStateViewHolder
import com.sellara.polly.ui.common.LoadMoreViewHolder
import com.sellara.polly.ui.explore.ExplorerFeedVH

/**
 * Rows are built from a mixed list of Feed, LoadMoreViewHolder.LoadState and EmptyStateViewHolder.EmptyState
 * items; the item's class picks both layout and holder.
 */
class SubjectAdapter(
        private val list: ArrayList<Any>,
        private val onFeedClick: (feed: Feed) -> Unit,
        private val onSubscribeClick: (holder: RecyclerView.ViewHolder, feed: Feed) -> Unit,
        @param:ColorInt private val color: Int,
        private val onBottomRetryClick: ((v: View) -> Unit)? = null,
        private val onPlaceholderRetryClick: ((v: View) -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Any other class maps to -1, which is not one of the three layouts that onCreateViewHolder
     * accepts.
     */
    override fun getItemViewType(position: Int): Int = when (list[position]) {
        is Feed -> R.layout.item_recycler_explorer
        is LoadMoreViewHolder.LoadState -> R.layout.item_bottom
        is EmptyStateViewHolder.EmptyState -> R.layout.full_page_placeholder
        else -> -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        // The holder's class picks the cast, so this relies on the layout-to-holder pairing above;
        // a mismatch would throw ClassCastException, and a holder of another class is left
        // unbound.
        if (holder is ExplorerFeedVH) {
            holder.bind(item as Feed)
        } else if (holder is EmptyStateViewHolder) {
            holder.setState(item as EmptyStateViewHolder.EmptyState)
        } else if (holder is LoadMoreViewHolder) {
            holder.setState(item as LoadMoreViewHolder.LoadState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        (LayoutInflater.from(parent.context).inflate(viewType, parent, false)).run {
            return when (viewType) {
                // The holder's callbacks take extra leading arguments; these lambdas drop them and
                // forward only the holder and feed, or only the feed, to the constructor
                // callbacks.
                R.layout.item_recycler_explorer -> ExplorerFeedVH(this, { _, holder, feed -> onSubscribeClick(holder, feed) }, { _, feed -> onFeedClick(feed) })
                // onBottomRetryClick may be null here, since it defaults to null.
                R.layout.item_bottom -> LoadMoreViewHolder(this, onBottomRetryClick, color)
                // The placeholder row reuses onPlaceholderRetryClick and shows the options from
                // getNothingOptions in the same color as the bottom row.
                R.layout.full_page_placeholder -> EmptyStateViewHolder(this, onPlaceholderRetryClick, null, null, EmptyStateViewHolder.getNothingOptions(), color)
                else -> throw IllegalArgumentException("unknown view type $viewType")
            }
        }
    }
}
