/*
 * Handles like-button taps. It reads the comment bound to the holder's view tag, then calls
 * onUnlikeClick if the comment is already liked and onLikeClick otherwise. Each callback gets the
 * row view, the comment and the holder.
 */
package com.sellara.polly.ui.comment

import android.view.View
import com.sellara.polly.dto.CommentVm

internal class LikeClickListener internal constructor(private val holder: CommentViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val comment = holder.view.tag as CommentVm
        if (comment.like) {
            holder.onUnlikeClick(holder.view, comment, holder)
        } else {
            holder.onLikeClick(holder.view, comment, holder)
        }
    }
}
