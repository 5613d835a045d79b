/*
 * Shows the current user in the main activity's header. A non-null UserInfo sets the name label to
 * its display name and loads its avatar, or a default one, into the avatar view with a cross-fade.
 */
package com.sellara.polly.ui.main;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.Observer;

import com.sellara.polly.dto.UserInfo;
import com.sellara.polly.tasks.UiHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

final class UserInfoObserver implements Observer<UserInfo> {
  final MainActivity activity;

  @Override
  public final void onChanged(@Nullable UserInfo userInfo) {
    // A null value makes the app config fetch the user info again, instead of clearing the header.
    if (userInfo == null) {
      MainActivity.getAppConfig(activity).refreshUserInfo();
      return;
    }

    MainActivity.getUserName(activity).setText((CharSequence)userInfo.getDisplayName());
    RequestBuilder<Drawable> glide = Glide.with(activity).load((Object)userInfo.getAvatarOrDefault());
    glide.transition(UiHelper.INSTANCE.getCrossFadeOptions());
    Intrinsics.checkExpressionValueIsNotNull(glide.into(MainActivity.getAvatar(activity)), "Glide.with(this)\n       \u2026           .into(_avatar)");
  }

  UserInfoObserver(MainActivity activity) {
    this.activity = activity;
  }
}
