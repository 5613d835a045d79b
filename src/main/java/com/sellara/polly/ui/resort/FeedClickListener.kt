/*
 * Passes the clicked view, its holder and the Feed stored in the item view's tag to an optional
 * callback.
 */
package com.sellara.polly.ui.resort

import android.view.View
import com.sellara.polly.entity.Feed

internal class FeedClickListener(private val holder: FeedViewHolder, private val callback: ((FeedViewHolder, View, Feed) -> Unit)?) : View.OnClickListener {

    override fun onClick(v: View) {
        callback?.invoke(holder, v, (holder as androidx.recyclerview.widget.RecyclerView.ViewHolder).itemView.tag as Feed)
    }
}
