/*
 * Runs the optional action of the ShareItem stored in the owner row's tag when the row is tapped.
 * An item whose onClick is null does nothing.
 */
package com.sellara.polly.ui.text

import android.view.View
import com.sellara.polly.dto.ShareItem

internal class ShareClickListener(
    private val owner: ShareItemViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        val tag = owner.itemView.tag
        val shareItem = tag as ShareItem
        val onClick = shareItem.onClick
        if (onClick != null) {
            val aLambda: () -> Unit = onClick
            aLambda()
        }
    }
}
