/*
 * Shows one subscribed feed as a list row with its name, logo and unread-update badge. bind stores
 * the Feed in itemView.tag, and the click listener and refreshUpdateCount read it back from there.
 * setUpdateCount is shared by bind, refreshUpdateCount and the click listener, which resets the
 * badge to zero.
 */
package com.sellara.polly.ui.subscription

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R
import com.sellara.polly.entity.Feed
import com.sellara.polly.tasks.UiHelper.INSTANCE as UiHelper
import com.bumptech.glide.Glide

class FeedViewHolder(
    itemView: View,
    onClick: (View, Feed) -> Unit,
    onLongClick: (View) -> Boolean,
    private val circleLogo: Boolean
) : RecyclerView.ViewHolder(itemView) {
    private val logo: ImageView = itemView.findViewById(R.id.logo)
    private val title: TextView = itemView.findViewById(R.id.title)
    private val txtCount = itemView.findViewById<TextView>(R.id.textUpdateCount)

    init {
        // The listener casts itemView.tag to Feed, so bind must have run before the first tap.
        itemView.setOnClickListener(FeedClickListener(this, itemView, onClick))
        itemView.setOnLongClickListener(FeedLongClickListener(onLongClick))
    }

    fun bind(feed: Feed) {
        val holder: View = itemView
        holder.tag = feed
        title.text = feed.name
        setUpdateCount(feed.updateCount)
        // Without a logo URL any earlier load is cleared and no new load is started.
        if (feed.logo.isNullOrBlank()) {
            Glide.with(holder).clear(logo)
            return
        }
        // Both branches show the same placeholder options; circleLogo only decides whether a
        // cross-fade transition is added.
        if (circleLogo) {
            Glide.with(holder)
                .load(feed.logo)
                .apply(UiHelper.getPlaceholderOptions())
                .transition(UiHelper.getCrossFadeOptions())
                .into(logo)
        } else {
            Glide.with(holder)
                .load(feed.logo)
                .apply(UiHelper.getPlaceholderOptions())
                .into(logo)
        }
    }

    internal fun setUpdateCount(value: Int) {
        // The badge text must be blank or a plain integer, or toInt() throws
        // NumberFormatException. A visible badge already showing this value is left untouched.
        if (txtCount.visibility == View.VISIBLE && !this.txtCount.text.isNullOrBlank()
            && this.txtCount.text.toString().toInt() == value
        ) {
            return
        }
        // Zero hides the badge with INVISIBLE, so it keeps its layout space. For example, 3 shows
        // "3", and a second call with 3 returns at the early check above.
        if (value != 0) {
            this.txtCount.text = value.toString()
            txtCount.visibility = View.VISIBLE
        } else {
            txtCount.visibility = View.INVISIBLE
        }
    }

    /**
     * Re-reads the count from the bound Feed, so a change to feed.updateCount made elsewhere shows
     * without a full rebind.
     */
    fun refreshUpdateCount() {
        val tag = itemView.tag
        val feed: Feed = tag as Feed
        this.setUpdateCount(feed.updateCount)
    }
}
