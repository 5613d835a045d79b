/*
 * Binds one Article to a list row, showing its title, a time line (optionally with the feed name),
 * a read or unread title color, and an optional thumbnail loaded through Glide. The constructor
 * sets up the click handler and the title size once for the holder's lifetime, and bind fills the
 * row each time the holder is reused. bind must run before any click, because the click handler
 * reads the Article back from view.tag, which only bind sets.
 */
package com.sellara.polly.ui.article

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R
import com.sellara.polly.dto.TextSize
import com.sellara.polly.entity.Article
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

open class ArticleViewHolder(val view: View,
                             val onClick: (View, Article) -> Unit,
                             val textSize: TextSize) : RecyclerView.ViewHolder(view) {

    private val _title: TextView = view.findViewById(R.id.txtTitle)
    val thumb: ImageView = view.findViewById(R.id.imageThumb)
    private val _extra: TextView = view.findViewById(R.id.extra)
    val viewClick: View = view.findViewById(R.id.viewClick)
    private val _titleColor = view.resources.getColor(R.color.list_title)
    private val _titleColorRead = view.resources.getColor(R.color.list_title_read)

    init {
        // Switches the title to the read color right away, without waiting for a rebind; the cast
        // of view.tag throws if bind has not yet stored an Article there.
        viewClick.setOnClickListener {
            _title.setTextColor(_titleColorRead)
            onClick(view, view.tag as Article)
        }
        // TextView.textSize is in sp, so MIDDLE gives an 18sp title; this is set once per holder,
        // not per bind.
        _title.textSize = when (textSize) {
            TextSize.SMALL -> 16f
            TextSize.MIDDLE -> 18f
            TextSize.LARGE -> 20f
        }
    }

    fun bind(article: Article, position: Int, showFeedName: Boolean) {
        view.tag = article
        _title.text = article.title
        // reInit is called only when timeStr is null, before either display string is read below.
        if (article.timeStr == null) {
            article.reInit()
        }
        if (showFeedName) {
            _extra.text = article.timeStrWithFeedName
        } else {
            _extra.text = article.timeStr
        }

        // A non-null percentage counts as read; both branches set the color because a recycled
        // holder may still carry the read color from an earlier click.
        if (article.percentage == null) {
            _title.setTextColor(_titleColor)
        } else {
            _title.setTextColor(_titleColorRead)
        }

        // A null or blank thumbnail hides the image with GONE, so it takes no space in the row.
        if (article.thumbnail.isNullOrBlank()) {
            thumb.visibility = View.GONE
        } else {
            thumb.visibility = View.VISIBLE
            // The shared placeholder shows until the image loads, then it cross-fades in.
            Glide.with(view)
                    .load(article.thumbnail)
                    .apply(options)
                    .transition(transitionOptions)
                    .into(thumb)
        }
    }

    /**
     * These options are shared by every holder, so they are built only once.
     */
    companion object {
        val options: RequestOptions = RequestOptions()
                .placeholder(R.drawable.img_loading)
        val transitionOptions: DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
    }
}
