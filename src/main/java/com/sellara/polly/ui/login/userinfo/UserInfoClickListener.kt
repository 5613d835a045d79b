/*
 * Forwards a text row click to the optional action of the TextItem stored as the row's view tag.
 */
package com.sellara.polly.ui.login.userinfo

import android.view.View

class UserInfoClickListener(private val userInfoHolder: TextItemViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = TextItemViewHolder.`access$getItemView$p`(userInfoHolder).tag as TextItemViewHolder.TextItem
        item.action?.invoke(v, item)
    }
}
