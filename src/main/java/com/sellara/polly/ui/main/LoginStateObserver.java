/*
 * Reacts to login-state changes in the main activity. Logging in makes the app config refresh the
 * user info, while logging out resets the avatar to a default image and the name label to the
 * login text.
 */
package com.sellara.polly.ui.main;

import androidx.lifecycle.Observer;

import com.sellara.polly.R;
import com.bumptech.glide.Glide;

final class LoginStateObserver implements Observer<Boolean> {
  final MainActivity activity;

  @Override
  public final void onChanged(Boolean isLoggedIn) {
    // A null value leaves the screen unchanged.
    if (isLoggedIn == null) return;
    if (isLoggedIn) {
      MainActivity.getAppConfig(activity).refreshUserInfo();
    } else {
      Glide.with(MainActivity.getPager(activity))
          .load((Object) "https://cdn.example/logos/images/default_avatar_big.png")
          .into(MainActivity.getAvatar(activity));
      MainActivity.getUserName(activity).setText(R.string.login);
    }
  }

  LoginStateObserver(MainActivity activity) {
    this.activity = activity;
  }
}
