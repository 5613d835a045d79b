/*
 * Starts paging when scrolling stops near the end of a list whose last entry is a load-state
 * marker rather than an article. The callback receives the entry just before that marker. An
 * optional stuckLoad check lets the caller block loading.
 */
package com.sellara.polly.ui.article

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.entity.Article
import com.sellara.polly.ui.common.LoadMoreViewHolder

class ArticleListOnScrollListener(val list: List<Any>,
                                  private val manager: LinearLayoutManager,
                                  val loadMoreData: (Article) -> Unit,
                                  private val stuckLoad: (() -> Boolean)? = null) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Checks only when scrolling settles, so one settle makes at most one check instead of one
        // on every scroll event.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        // A null stuckLoad counts as not stuck.
        if (stuckLoad?.invoke() == true || list.isEmpty()) return
        list.lastOrNull()?.let { lastItem ->
            if (lastItem is LoadMoreViewHolder.LoadState) {
                // Only the Idle marker triggers a load, so while the marker is in any other state
                // no further request fires; size >= 2 guarantees an entry before the marker.
                if (lastItem == LoadMoreViewHolder.LoadState.Idle && list.size >= 2) {
                    // load more once the last visible item is within 10 items of the end
                    if (list.size - manager.findLastVisibleItemPosition() <= 10) {
                        // With 50 entries, the last visible position 41 gives 9, so a load starts;
                        // position 39 gives 11, so it does not. The entry before the marker is
                        // cast to Article.
                        loadMoreData(list[list.size - 2] as Article)
                    }
                }
            }
        }
    }

}
