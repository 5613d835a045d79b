package com.sellara.polly.ui.login.userinfo;

import com.sellara.polly.R;
import com.google.android.material.snackbar.Snackbar;

final class SaveFailedSnackbarRunnable implements Runnable {
  final UserInfoFragment owner;
  final boolean success;
  final int errorCode;

  @Override
  public final void run() {
    // Nothing is shown on success; only a failure gets a snackbar with a retry action.
    if(success) return;
    // -256 is the ARGB int 0xFFFFFF00, which is opaque yellow.
    Snackbar.make(UserInfoFragment.getRecycler(owner), R.string.save_failed, Snackbar.LENGTH_LONG)
        .setAction(R.string.retry, new SnackbarRetryListener(this))
        .setActionTextColor(-256)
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
