/*
 * Retry action for the failed-save snackbar. It calls access$setNickName again on the owning
 * fragment with the same Editable that the failed attempt used.
 */
package com.sellara.polly.ui.login.userinfo;

import android.view.View;

final class EditSnackbarRetryListener implements View.OnClickListener {
  final EditSaveFailedSnackbarRunnable task;

  @Override
  public final void onClick(View it) {
    UserInfoFragment.access$setNickName(task.owner, task.editable);
  }

  EditSnackbarRetryListener(EditSaveFailedSnackbarRunnable task) {
    this.task = task;
  }
}
