/*
 * Handles a tap on a feed row: it clears the holder's badge, passes the tapped view and the row's
 * tagged Feed to the callback, and only then zeroes feed.updateCount, so the callback still sees
 * the old count.
 */
package com.sellara.polly.ui.subscription

import android.view.View
import com.sellara.polly.entity.Feed

internal class FeedClickListener(
    private val holder: FeedViewHolder,
    private val view: View,
    private val onClick: (View, Feed) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.setUpdateCount(0)
        val tag = this.view.tag
        val feed = tag as Feed
        onClick(view, feed)
        feed.updateCount = 0
    }
}
