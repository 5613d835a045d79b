/*
 * Handles the positive button of the nickname dialog. It reads the edit field's current text and
 * hands it to the fragment's setNickName, which decides whether a save is needed.
 */
package com.sellara.polly.ui.login.userinfo;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

final class NickNameDialogClickListener implements DialogInterface.OnClickListener {
   final UserInfoFragment owner;
   final AppCompatEditText editText;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      UserInfoFragment fragment = this.owner;
      AppCompatEditText input = this.editText;
      // Throws if the dialog layout had no nickname field.
      Intrinsics.checkExpressionValueIsNotNull(input, "editText");
      UserInfoFragment.access$setNickName(fragment, input.getText());
   }

   NickNameDialogClickListener(UserInfoFragment owner, AppCompatEditText editText) {
      this.owner = owner;
      this.editText = editText;
   }
}
