/*
 * Retry action for the save-failed snackbar. It calls access$setGender on the owning fragment with
 * the errorCode kept by the runnable that showed the snackbar.
 */
package com.sellara.polly.ui.login.userinfo;

import android.view.View;

final class SnackbarRetryListener implements View.OnClickListener {
  final SaveFailedSnackbarRunnable task;

  @Override
  public final void onClick(View it) {
    UserInfoFragment.access$setGender(task.owner, task.errorCode);
  }

  SnackbarRetryListener(SaveFailedSnackbarRunnable task) {
    this.task = task;
  }
}
