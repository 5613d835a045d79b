/*
 * Receives the outcome of the storage permission request started from the avatar row, and opens
 * the avatar options dialog anchored to the clicked view.
 */
package com.sellara.polly.ui.login.userinfo;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.sellara.polly.tasks.permission.PermissionResultCallback;

import org.jetbrains.annotations.NotNull;

public final class StoragePermissionCallback implements PermissionResultCallback {
   final UserInfoFragment owner;
   final View view;

   StoragePermissionCallback(UserInfoFragment owner, View view) {
      this.owner = owner;
      this.view = view;
   }

   @Override
   public void onPermissionsResult(int requestCode, @NotNull String[] perms) {
      Intrinsics.checkParameterIsNotNull(perms, "perms");
      // The request code and the permission list are not inspected, so any result opens the
      // options.
      UserInfoFragment.access$showAvatarOptions(this.owner, this.view);
   }
}
