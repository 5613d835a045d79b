/*
 * Turns a click on the gender row into a call to the fragment's showGenderDialog, reached through
 * its static accessor. invoke casts the untyped arguments and returns Unit.
 */
package com.sellara.polly.ui.login.userinfo;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import org.jetbrains.annotations.NotNull;

final class GenderItemClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   final UserInfoFragment owner;

   @Override
   public Object invoke(Object view, Object model) {
      this.onGenderSelected((View)view, (TextItemViewHolder.TextItem)model);
      return kotlin.Unit.INSTANCE;
   }

   public final void onGenderSelected(@NotNull View view, @NotNull TextItemViewHolder.TextItem model) {
      // Both checks throw if either argument is null, before the dialog is built.
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(model, "model");
      UserInfoFragment.access$showGenderDialog(owner, view, model);
   }

   GenderItemClickHandler(UserInfoFragment owner) {
      super(2);
      this.owner = owner;
   }
}
