/*
 * Turns a click on the nickname row into a call to the fragment's showNickNameDialog through its
 * static accessor. invoke casts the untyped view and TextItem and returns Unit.
 */
package com.sellara.polly.ui.login.userinfo;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import org.jetbrains.annotations.NotNull;

final class NickNameItemClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   final UserInfoFragment owner;

   @Override
   public Object invoke(Object view, Object model) {
      this.onNickNameSelected((View)view, (TextItemViewHolder.TextItem)model);
      return kotlin.Unit.INSTANCE;
   }

   public final void onNickNameSelected(@NotNull View view, @NotNull TextItemViewHolder.TextItem model) {
      // A null view or model throws here, before any dialog is inflated.
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(model, "model");
      UserInfoFragment.access$showNickNameDialog(owner, view, model);
   }

   NickNameItemClickHandler(UserInfoFragment owner) {
      super(2);
      this.owner = owner;
   }
}
