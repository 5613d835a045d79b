/*
 * Click listener that opens the password login screen: it builds the intent through
 * PwdLoginActivity's companion factory with the fragment's context and starts it from the
 * fragment.
 */
package com.sellara.polly.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sellara.polly.ui.login.pwdLogin.PwdLoginActivity;

import kotlin.jvm.internal.Intrinsics;

final class LoginClickListener implements View.OnClickListener {
   final CommentFragment fragment;

   @Override
   public final void onClick(View view) {
      PwdLoginActivity.Companion loginFactory = PwdLoginActivity.Companion;
      Context context = this.fragment.getContext();
      // A null context, as when the fragment is not attached, throws NullPointerException instead
      // of skipping the navigation.
      if (context == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
      Intent intent = loginFactory.createIntent(context);
      this.fragment.startActivity(intent);
   }

   LoginClickListener(CommentFragment fragment) {
      this.fragment = fragment;
   }
}
