/*
 * Forwards an avatar row click to the optional action of the AvatarItem stored as the row's view
 * tag.
 */
package com.sellara.polly.ui.login.userinfo

import android.view.View

class AvatarClickListener(private val avatarHolder: AvatarViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = AvatarViewHolder.`access$getItemView$p`(avatarHolder).tag as AvatarViewHolder.AvatarItem
        item.action?.invoke(v, item)
    }
}
