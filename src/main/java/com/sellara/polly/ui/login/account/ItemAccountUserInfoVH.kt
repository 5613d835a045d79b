/*
 * Shows the account header row with the user's display name and avatar. The click listener is set
 * once in init rather than on each bind. It checks login state at tap time, opening the password
 * login screen when logged out and the user info screen otherwise.
 */
package com.sellara.polly.ui.login.account

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R
import com.sellara.polly.dto.UserInfo
import com.sellara.polly.ui.login.pwdLogin.PwdLoginActivity
import com.sellara.polly.ui.login.userinfo.UserInfoActivity.Companion as UserInfoActivityCompanion
import com.sellara.polly.util.User
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ItemAccountUserInfoVH(private val view: View) : RecyclerView.ViewHolder(view) {
    private val displayName: AppCompatTextView = view.findViewById(R.id.txtUserName)
    private val avatar: AppCompatImageView = view.findViewById(R.id.imgAvatar)

    init {
        view.setOnClickListener {
            if (!User.isLogin()) {
                view.context.startActivity(PwdLoginActivity.newIntent(view.context))
            } else {
                view.context.startActivity(UserInfoActivityCompanion.createIntent(view.context))
            }
        }
    }

    fun bind(info: UserInfo) {
        displayName.text = info.displayName
        setAvatar(info.avatarOrDefault)
    }

    /**
     * Loads the URL into avatar with a cross-fade; a new load into the same view replaces the
     * earlier request when the holder is rebound.
     */
    private fun setAvatar(avatarUrl: String) {
        Glide.with(view)
            .load(avatarUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(avatar)
    }
}
