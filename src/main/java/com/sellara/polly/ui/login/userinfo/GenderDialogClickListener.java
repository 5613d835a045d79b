/*
 * Passes the index chosen in the gender dialog to the fragment as the new gender code, then closes
 * the dialog.
 */
package com.sellara.polly.ui.login.userinfo;

import android.content.DialogInterface;

final class GenderDialogClickListener implements DialogInterface.OnClickListener {
   final UserInfoFragment owner;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      UserInfoFragment.access$setGender(this.owner, which);
      dialog.cancel();
   }

   GenderDialogClickListener(UserInfoFragment owner) {
      this.owner = owner;
   }
}
