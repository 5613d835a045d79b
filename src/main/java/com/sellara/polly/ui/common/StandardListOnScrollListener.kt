/*
 * Asks for the next page once the list stops scrolling near its end while its last entry is a
 * load-more marker, passing the entry before the marker to the loader.
 */
package com.sellara.polly.ui.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StandardListOnScrollListener<T>(
        private val list: List<Any>,
        private val manager: LinearLayoutManager,
        private val loadMoreData: (T) -> Unit,
        private val stuckLoad: (() -> Boolean)? = null
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        // Skips while the optional check reports a stuck load, or when there is no data entry
        // before the marker.
        if (stuckLoad?.let { it() } == true || list.size < 2) return
        when (list[list.size - 1]) {
            is LoadMoreViewHolder.LoadState -> {
                // Fires only for an Idle marker within 10 rows of the end: with 50 entries, a last
                // visible position of 40 or more triggers.
                if ((list[list.size - 1] as LoadMoreViewHolder.LoadState) == LoadMoreViewHolder.LoadState.Idle &&
                        list.size - manager.findLastVisibleItemPosition() <= 10) {
                    loadMoreData(list[list.size - 2] as T)
                }
            }
        }
    }

}
