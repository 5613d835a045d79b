/*
 * Adapter for the subscription list. Each row is built by FeedViewHolder with the shared click
 * callbacks and the logo style. Holders are tracked in boundHolders from bind until recycle.
 */
package com.sellara.polly.ui.subscription

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R
import com.sellara.polly.entity.Feed

class SubscriptionAdapter(
    private val items: List<Any>,
    private val onItemClick: (View, Feed) -> Unit,
    private val onLongClick: (View) -> Boolean,
    private val circleLogo: Boolean
) : RecyclerView.Adapter<FeedViewHolder>() {

    // Holders that are currently bound; removed again when recycled.
    val boundHolders: ArrayList<FeedViewHolder> = ArrayList(50)

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        // items is typed List<Any>, but every position is cast to Feed, so a non-Feed entry throws
        // ClassCastException here.
        val rssFeed = items[position] as Feed
        holder.bind(rssFeed)
        boundHolders.add(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recycler_subscription, parent, false)
        return FeedViewHolder(v, onItemClick, onLongClick, circleLogo)
    }

    override fun onViewRecycled(holder: FeedViewHolder) {
        // Removes the recycled holder from boundHolders before the base class handles recycling.
        boundHolders.remove(holder)
        super.onViewRecycled(holder)
    }
}
