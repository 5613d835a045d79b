/*
 * Wires a bottom action bar. The constructor attaches the five click callbacks, plus the menu's
 * long-click callback, to their areas. It then keeps a favorite flag and a comment count whose
 * changes are mirrored into the star icon and labels. `setIsFavorite` swaps icon, tint and text,
 * while the comment methods keep the stored count and shown text in step.
 */
package com.sellara.polly.ui.text

import android.content.res.ColorStateList
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sellara.polly.R

class TextDock(private val view: View,
               private val onFavoriteClick: (View) -> Unit,
               private val onBackClick: (View) -> Unit,
               private val onCommentClick: (View) -> Unit,
               private val onShareClick: (View) -> Unit,
               private val onMenuClick: (View) -> Unit,
               private val onMenuLongClick: (View) -> Boolean
)
{
    /**
     * Backing state, starting unfavorited with zero comments.
     */
    private var _isFavorite = false
    private var _commentCount = 0

    val isFavorite: Boolean
        get() = _isFavorite

    val favorite: ConstraintLayout = view.findViewById(R.id.favorite)
    val comment: ConstraintLayout = view.findViewById(R.id.comment)
    val share: ConstraintLayout = view.findViewById(R.id.share)
    val back: ConstraintLayout = view.findViewById(R.id.back)
    val menu: ConstraintLayout = view.findViewById(R.id.menu)

    private val txtComment: TextView = view.findViewById(R.id.txtComment)
    private val txtFavorite: TextView = view.findViewById(R.id.txtFavorite)
    private val imgFavorite: ImageView = view.findViewById(R.id.imgFavorite)

    private val resources: Resources = view.resources

    init {
        this.favorite.setOnClickListener(this.onFavoriteClick)
        this.comment.setOnClickListener(this.onCommentClick)
        this.share.setOnClickListener(this.onShareClick)
        this.back.setOnClickListener(this.onBackClick)
        this.menu.setOnClickListener(this.onMenuClick)
        // The Boolean returned by the long-click callback tells Android whether the long press was
        // consumed.
        this.menu.setOnLongClickListener(this.onMenuLongClick)
        this.setIsFavorite(false)
    }

    /**
     * With no argument it marks the item as favorite. It returns early when the flag is unchanged,
     * so repeated calls reload no drawable or string.
     */
    fun setIsFavorite(isFavorite: Boolean = true) {
        if (isFavorite == this._isFavorite) {
            return
        }

        this._isFavorite = isFavorite

        if (isFavorite) {
            this.imgFavorite.setImageResource(R.drawable.ic_star_yello_24dp)
            this.imgFavorite.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.yellow_primary))
            this.txtFavorite.text = resources.getString(R.string.already_favorite)
        }
        else {
            this.imgFavorite.setImageResource(R.drawable.ic_star_border_black_24dp)
            this.imgFavorite.imageTintList = ColorStateList.valueOf(resources.getColor(R.color.text_dock))
            this.txtFavorite.text = resources.getString(R.string.favorite)
        }
    }

    /**
     * `show` and `gone` toggle the whole dock view rather than its children.
     */
    fun show() {
        this.view.visibility = View.VISIBLE
    }

    fun gone() {
        this.view.visibility = View.GONE
    }

    fun setCommentCount(count: Int) {
        this._commentCount = count

        // Zero shows the plain comment label instead of "0", and any other value shows the number.
        if (count == 0) {
            txtComment.text = resources.getString(R.string.comment)
        }
        else {
            txtComment.text = count.toString()
        }
    }

    fun getCommentCount() = _commentCount

    fun increaseCommentCount() {
        // Pre-increment updates the stored count first, so from 0 the label reads "1" and from 5
        // it reads "6".
        txtComment.text = (++_commentCount).toString()
    }
}
