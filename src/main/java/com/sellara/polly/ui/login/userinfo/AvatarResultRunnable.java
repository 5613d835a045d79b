/*
 * Runs on the fragment's handler once an avatar upload finishes. It first cancels the loading
 * dialog, then hands the DataResult to the fragment's save-result handling.
 */
package com.sellara.polly.ui.login.userinfo;

import com.sellara.polly.dto.DataResult;

final class AvatarResultRunnable implements Runnable {
  final AvatarUploadTask task;
  final DataResult result;

  @Override
  public final void run() {
    UserInfoFragment.getLoadingDialog(task.owner).cancel();
    UserInfoFragment.invokeHandleSaveResult(task.owner, result);
  }

  AvatarResultRunnable(AvatarUploadTask task, DataResult result) {
    this.task = task;
    this.result = result;
  }
}
