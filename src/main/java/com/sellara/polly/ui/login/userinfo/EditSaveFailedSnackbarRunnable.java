/*
 * When success is false, shows a long save-failed snackbar on the fragment's recycler with a
 * yellow retry action. That action goes through EditSnackbarRetryListener, which passes the kept
 * Editable back to access$setNickName.
 */
package com.sellara.polly.ui.login.userinfo;

import android.graphics.Color;
import android.text.Editable;

import com.sellara.polly.R;
import com.google.android.material.snackbar.Snackbar;

final class EditSaveFailedSnackbarRunnable implements Runnable {
  final UserInfoFragment owner;
  final boolean success;
  final Editable editable;

  @Override
  public final void run() {
    // A successful save needs no message, so the runnable ends without showing anything.
    if(success) return;
    Snackbar.make(UserInfoFragment.getRecycler(owner), R.string.save_failed, Snackbar.LENGTH_LONG)
        .setAction(R.string.retry, new EditSnackbarRetryListener(this))
        .setActionTextColor(Color.YELLOW)
        .show();
  }

  EditSaveFailedSnackbarRunnable(
      UserInfoFragment owner,
      boolean success,
      Editable editable
  ) {
    this.owner = owner;
    this.success = success;
    this.editable = editable;
  }
}
