/*
 * Uploads the temporary avatar image from the public Pictures directory through the fragment's
 * state object. The outcome goes back to the fragment's handler as an AvatarResultRunnable.
 */
package com.sellara.polly.ui.login.userinfo;

import android.os.Environment;

import com.sellara.polly.dto.DataResult;

import java.io.File;

final class AvatarUploadTask implements Runnable {
  final UserInfoFragment owner;

  @Override
  public final void run() {
    File avatarFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "polly_avatar_temp");
    // With no file there is nothing to upload, so a failed DataResult is posted at once and the
    // upload call is skipped.
    if(!avatarFile.exists()) {
      UserInfoFragment.getHandler(owner).post(new AvatarResultRunnable(this, new DataResult(false, null, null)));
      return;
    }
    DataResult result = UserInfoFragment.getState(owner).uploadAvatar(avatarFile);
    if(result.getSucceeded()) avatarFile.deleteOnExit();
    UserInfoFragment.getHandler(owner).post(new AvatarResultRunnable(this, result));
  }

  AvatarUploadTask(UserInfoFragment owner) {
    this.owner = owner;
  }
}
