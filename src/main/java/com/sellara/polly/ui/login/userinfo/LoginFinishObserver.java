/*
 * Finishes the hosting activity when the observed login flag becomes exactly false. Null and true
 * are ignored, and nothing happens when getActivity returns null because the fragment is detached.
 */
package com.sellara.polly.ui.login.userinfo;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import androidx.lifecycle.Observer;

final class LoginFinishObserver<T> implements Observer<Boolean> {
   final UserInfoFragment owner;

   @Override
   public final void onChanged(Boolean isLogin) {
      if(isLogin != null && !Intrinsics.areEqual(isLogin, Boolean.valueOf(true)) && Intrinsics.areEqual(isLogin, Boolean.valueOf(false))) {
         Activity activity = this.owner.getActivity();
         if(activity != null) {
            activity.finish();
         }
      }

   }

   LoginFinishObserver(UserInfoFragment owner) {
      this.owner = owner;
   }
}
