/*
 * Handles the avatar choice dialog. Only the item at index 0 opens the gallery, and any other
 * choice does nothing.
 */
package com.sellara.polly.ui.login.userinfo;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
  final UserInfoFragment owner;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if(which == 0) UserInfoFragment.invokeOpenGallery(owner);
  }

  ConfirmDialogListener(UserInfoFragment owner) {
    this.owner = owner;
  }
}
