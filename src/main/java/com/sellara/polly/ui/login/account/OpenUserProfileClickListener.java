/*
 * Click action for the user header row. The session is checked at click time, so one listener,
 * installed when the holder is built, serves both states. While logged out it opens the password
 * login screen, and while logged in it opens the user info screen. Both intents are built from,
 * and started with, the row view's context.
 */
package com.sellara.polly.ui.login.account;

import android.content.Context;
import android.view.View;

import com.sellara.polly.repo.UserSession;
import com.sellara.polly.ui.login.pwdLogin.PwdLoginActivity;
import com.sellara.polly.ui.login.userinfo.UserInfoActivity;

import kotlin.jvm.internal.Intrinsics;

final class OpenUserProfileClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        // Example: a tap before login starts PwdLoginActivity. After login, the same listener
        // starts UserInfoActivity with no change to the holder.
        if (!UserSession.INSTANCE.isLoggedIn()) {
            Context context = UserViewHolder.access$getItemView$p(this.holder).getContext();
            PwdLoginActivity.Companion factory = PwdLoginActivity.Companion;
            Context context1 = UserViewHolder.access$getItemView$p(this.holder).getContext();
            if (context1 == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                context.startActivity(factory.createIntent(context1));
                return;
            }
        } else {
            Context context = UserViewHolder.access$getItemView$p(this.holder).getContext();
            UserInfoActivity.Companion factory = UserInfoActivity.Companion;
            Context context1 = UserViewHolder.access$getItemView$p(this.holder).getContext();
            Intrinsics.checkExpressionValueIsNotNull(context1, "view.context");
            context.startActivity(factory.createIntent(context1));
        }

    }

    OpenUserProfileClickListener(UserViewHolder holder) {
        this.holder = holder;
    }

    final UserViewHolder holder;
}
