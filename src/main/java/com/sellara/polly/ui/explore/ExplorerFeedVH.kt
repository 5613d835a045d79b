/*
 * Holds one explore row and binds a Feed to it, keeping the bound feed in the view's tag so both
 * click listeners and setSub act on whichever feed was bound last.
 */
package com.sellara.polly.ui.explore

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R
import com.sellara.polly.entity.Feed
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ExplorerFeedVH(val view: View,
                     onButtonClick: (View, ExplorerFeedVH, Feed) -> Unit,
                     onClick: ((View, Feed) -> Unit)? = null) : RecyclerView.ViewHolder(view) {

    init {
        // The tag is read at click time, not at creation, so a recycled holder reports its current
        // feed.
        view.setOnClickListener { l -> onClick?.let { it(l, view.tag as Feed) } }
    }

    val title: TextView = view.findViewById(R.id.title)
    val note: TextView = view.findViewById(R.id.note)
    val sub: Button = view.findViewById<Button>(R.id.sub).apply {
        // Passes this holder along so the callback can flip the button through setSub.
        this.setOnClickListener { onButtonClick(it, this@ExplorerFeedVH, view.tag as Feed) }
    }
    val logo: AppCompatImageView = view.findViewById(R.id.logo)

    override fun toString(): String { return super.toString() + " '" + title.text + "'" }

    fun setSub(isSub: Boolean = true) {
        (view.tag as Feed).has = isSub
        if (isSub) {
            this.sub.text = view.resources.getString(R.string.cancel_sub)
            this.sub.setTextColor(view.resources.getColor(R.color.gray))
        } else {
            this.sub.text = view.resources.getString(R.string.sub)
            this.sub.setTextColor(view.resources.getColor(R.color.green_primary))
        }
    }

    fun bind(item: Feed) {
        this.title.text = item.name
        this.note.text = item.note
        view.tag = item
        setSub(item.has)
        if (item.logo.isNullOrBlank()) {
            // Clearing cancels any pending load on a recycled row so an earlier feed's logo does
            // not land here later.
            Glide.with(view).clear(logo)
            logo.setImageDrawable(null)
            return
        }
        Glide.with(view).load(item.logo)
                .transition(DrawableTransitionOptions.withCrossFade()).into(logo)
    }

}
