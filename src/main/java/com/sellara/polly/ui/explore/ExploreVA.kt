/*
 * Adapter that shows a feed list as explore rows, reading items from the given list at bind time
 * and giving every created holder the same row and subscribe-button callbacks.
 */
package com.sellara.polly.ui.explore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R
import com.sellara.polly.entity.Feed

class ExploreVA(private val list: List<Feed>, val onClick: (View, Feed) -> Unit,
    private val onButtonClick: (View, ExplorerFeedVH, Feed) -> Unit)
    : RecyclerView.Adapter<ExplorerFeedVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, @Suppress("UNUSED_PARAMETER") viewType: Int): ExplorerFeedVH {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_recycler_explorer, parent, false)
        return ExplorerFeedVH(view, onButtonClick, onClick)
    }

    /**
     * The list is read on each bind and count, so callers must notify the adapter after changing
     * it.
     */
    override fun onBindViewHolder(holder: ExplorerFeedVH, position: Int) { holder.bind(list[position]) }

    override fun getItemCount(): Int = list.size

}
