/*
 * Displays one comment row and keeps its like state in step locally. bind stores the CommentVm in
 * the row view's tag, and like, unlike, the popup menu and LikeClickListener all read it back from
 * there. For that reason, each of them must run only after bind. like and unlike change the stored
 * CommentVm and update the count and tint right away. The popup menu offers copy, and it offers
 * delete only to the logged-in author of the comment.
 */
package com.sellara.polly.ui.comment

import com.bumptech.glide.Glide
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.App
import com.sellara.polly.R
import com.sellara.polly.dto.CommentVm
import com.sellara.polly.repo.UserSession.INSTANCE as UserSession

class CommentViewHolder(
        val view: View,
        val onLikeClick: (View, CommentVm, CommentViewHolder) -> Unit,
        val onUnlikeClick: (View, CommentVm, CommentViewHolder) -> Unit,
        private val onDeleteClick: (CommentVm, CommentViewHolder) -> Unit) : RecyclerView.ViewHolder(view), PopupMenu.OnMenuItemClickListener {
    private val avatarImage: ImageView
    private val userNameText: TextView
    private val timeText: TextView
    private val likeButton: ImageButton
    private var clipboardManager: ClipboardManager
    private val contentText: TextView
    private val likeCountText: TextView
    private val popupMenu: PopupMenu
    /**
     * The early return keeps repeated calls from counting twice; for example, a count of 4 becomes
     * 5 once. The change is made to the list's own CommentVm, so a later bind shows it too.
     */
    fun like() {
        val comment = view.tag as CommentVm
        if (comment.like) return
        comment.likeCount++
        comment.like = true
        likeCountText.text = comment.likeCount.toString()
        likeButton.imageTintList = likeTint
    }

    /**
     * This mirrors like(): it only has an effect when the comment is liked, and then lowers the
     * count by one.
     */
    fun unlike() {
        val comment = view.tag as CommentVm
        if (!comment.like) return
        comment.likeCount--
        comment.like = false
        likeCountText.text = comment.likeCount.toString()
        likeButton.imageTintList = unlikeTint
    }

    /**
     * The delete item is hidden unless the user is logged in and the comment's userId matches the
     * session user's id.
     */
    fun showPopupMenu() {
        val deleteItem = popupMenu.menu.findItem(R.id.actionDelete)
        val commentVm = view.tag as CommentVm
        deleteItem?.setVisible(
                UserSession.isLoggedIn && (commentVm.userId == UserSession.info.value?.id))
        popupMenu.show()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val commentVm = view.tag as CommentVm
        when (item.itemId) {
            R.id.actionCopy -> clipboardManager.setPrimaryClip(ClipData.newPlainText(commentVm.content, commentVm.content))
            // Ownership is checked again at click time, because the session may have changed since
            // the menu was shown.
            R.id.actionDelete ->
                if (commentVm.userId == UserSession.info.value?.id)
                    onDeleteClick(commentVm, this)
        }
        // Returning true marks every menu click as handled, including ids that match neither
        // branch.
        return true
    }

    fun bind(comment: CommentVm) {
        view.tag = comment
        userNameText.text = comment.displayName
        likeCountText.text = comment.likeCount.toString()
        timeText.text = comment.createTimeString
        contentText.text = comment.content
        // The tint is set on every bind, because recycled rows keep the tint of the last comment
        // they showed.
        val tint = if (comment.like) likeTint else unlikeTint
        likeButton.imageTintList = tint
        Glide.with(view).load(comment.avatarOrDefault).into(avatarImage)
    }

    companion object {
        private var app = App.application
        /**
         * Both tints are created once from application resources and shared by all holders.
         */
        private val likeTint = ColorStateList.valueOf(app.resources.getColor(R.color.yellow_primary))
        private val unlikeTint = ColorStateList.valueOf(app.resources.getColor(R.color.gray))
    }

    init {
        avatarImage = view.findViewById<View>(R.id.imgAvatar) as ImageView
        userNameText = view.findViewById<View>(R.id.txtUserName) as TextView
        timeText = view.findViewById<View>(R.id.txtTime) as TextView
        likeButton = view.findViewById<View>(R.id.btnLike) as ImageButton
        // The like button only forwards the tap. LikeClickListener decides between onLikeClick and
        // onUnlikeClick.
        likeButton.setOnClickListener(LikeClickListener(this))
        clipboardManager = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        contentText = view.findViewById<View>(R.id.txtContent) as TextView
        likeCountText = view.findViewById<View>(R.id.txtLikeCount) as TextView
        // The popup is anchored to the whole row view and is inflated once per holder, not on each
        // show.
        popupMenu = PopupMenu(view.context, view)
        popupMenu.inflate(R.menu.item_comment)
        popupMenu.setOnMenuItemClickListener(this)
        view.setOnLongClickListener(CommentLongClickListener(this))
    }
}
