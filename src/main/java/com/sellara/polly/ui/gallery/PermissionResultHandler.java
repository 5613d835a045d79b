/*
 * Once PermissionUtils reports the result of the storage request, asks the page currently on
 * screen to refresh, which saves its image; nothing happens if no page has become primary yet.
 */
package com.sellara.polly.ui.gallery;

import com.sellara.polly.tasks.permission.PermissionResultCallback;

import org.jetbrains.annotations.NotNull;

final class PermissionResultHandler implements PermissionResultCallback {

  final GalleryActivity activity;

  @Override
  public void onPermissionsResult(int requestCode, @NotNull String[] perms) {
    Refresher pageListener = GalleryActivity.getPageListener(this.activity);
    if (pageListener != null) {
      pageListener.refresh();
    }
  }

  PermissionResultHandler(GalleryActivity outer) {
    this.activity = outer;
  }
}
