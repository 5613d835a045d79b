/*
 * When success is false, shows a long save-failed snackbar on the fragment's recycler with a
 * yellow retry action. Its SnackbarRetryListener passes errorCode back to access$setGender.
 */
package com.sellara.polly.ui.login.userinfo;

import android.graphics.Color;
import com.sellara.polly.R;
import com.google.android.material.snackbar.Snackbar;

final class SaveFailedSnackbarRunnable implements Runnable {
  final UserInfoFragment owner;
  final boolean success;
  final int errorCode;

  @Override
  public final void run() {
    // Nothing is shown after a successful save.
    if(success) return;
    Snackbar.make(UserInfoFragment.getRecycler(owner), R.string.save_failed, Snackbar.LENGTH_LONG)
        .setAction(R.string.retry, new SnackbarRetryListener(this))
        .setActionTextColor(Color.YELLOW)
        .show();
  }

  SaveFailedSnackbarRunnable(
      UserInfoFragment owner,
      boolean success,
      int errorCode
  ) {
    this.owner = owner;
    this.success = success;
    this.errorCode = errorCode;
  }
}
