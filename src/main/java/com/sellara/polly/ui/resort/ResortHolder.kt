/*
 * Shows one feed row with title, logo, drag handle and delete button. bind puts the Feed in the
 * view tag, which the delete listener reads back, so bind must come before any delete click.
 */
package com.sellara.polly.ui.resort

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.sellara.polly.R
import com.sellara.polly.entity.Feed
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ResortHolder(val view: View, onDeleteClick: ((ResortHolder, View, Feed) -> Unit)? = null) : RecyclerView.ViewHolder(view) {
    val txtTitle: TextView = view.findViewById(R.id.title)
    val btnDrag: ImageView = view.findViewById(R.id.imgDrag)
    val imgLogo: AppCompatImageView = view.findViewById(R.id.logo)
    val btnDelete: ImageView = view.findViewById(R.id.imgDelete)

    init {
        // Reading the tag on each click lets a recycled holder report the feed it was last bound
        // to.
        btnDelete.setOnClickListener { v -> onDeleteClick?.invoke(this,v,view.tag as Feed) }
    }

    fun bind(item: Feed, onBtnDragDown: (View, ResortHolder) -> Unit) {
        view.tag = item
        txtTitle.text = item.name
        // Returning true consumes every touch on the handle, and the callback fires for each touch
        // event, not just the first press.
        btnDrag.setOnTouchListener { v, _ ->
            onBtnDragDown(v,this)
            true
        }
        if (!item.logo.isNullOrBlank())
            Glide.with(view).load(item.logo)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(imgLogo)
        else
            Glide.with(view).clear(imgLogo)
    }
}
