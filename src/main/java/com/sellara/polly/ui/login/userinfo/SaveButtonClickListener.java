/*
 * Click handler for the save button that starts the upload through the owning fragment's
 * invokeStartUpload.
 */
package com.sellara.polly.ui.login.userinfo;

import android.view.View;

final class SaveButtonClickListener implements View.OnClickListener {
  final UserInfoFragment owner;

  @Override
  public final void onClick(View it) {
    UserInfoFragment.invokeStartUpload(owner);
  }

  SaveButtonClickListener(UserInfoFragment owner) {
    this.owner = owner;
  }
}
