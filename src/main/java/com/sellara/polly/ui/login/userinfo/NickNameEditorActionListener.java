/*
 * Lets the keyboard's done action submit the nickname dialog. It does the same as the positive
 * button, but it also closes the dialog itself.
 */
package com.sellara.polly.ui.login.userinfo;

import kotlin.jvm.internal.Intrinsics;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

final class NickNameEditorActionListener implements TextView.OnEditorActionListener {
   final UserInfoFragment owner;
   final AlertDialog dialog;
   final AppCompatEditText editText;

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // Action id 6 is the platform's done action. Other actions return false so the field handles
      // them normally.
      if(actionId == 6) {
         // Cancel runs first, so the dialog is gone before the save is queued.
         this.dialog.cancel();
         UserInfoFragment fragment = this.owner;
         AppCompatEditText input = this.editText;
         Intrinsics.checkExpressionValueIsNotNull(input, "editText");
         UserInfoFragment.access$setNickName(fragment, input.getText());
         return true;
      } else {
         return false;
      }
   }

   NickNameEditorActionListener(UserInfoFragment owner, AlertDialog dialog, AppCompatEditText editText) {
      this.owner = owner;
      this.dialog = dialog;
      this.editText = editText;
   }
}
