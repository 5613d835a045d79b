/*
 * Adapts an avatar-row click into a call on the owning UserInfoFragment. The Function2 entry point
 * casts its two arguments and forwards them to requestStoragePermission through the fragment's
 * static accessor.
 */
package com.sellara.polly.ui.login.userinfo;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import org.jetbrains.annotations.NotNull;

final class AvatarClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   final UserInfoFragment owner;

   @Override
   public Object invoke(Object view, Object model) {
      this.onAvatarSelected((View)view, (AvatarViewHolder.AvatarItem)model);
      // Returns kotlin.Unit.INSTANCE as the action's result.
      return kotlin.Unit.INSTANCE;
   }

   public final void onAvatarSelected(@NotNull View view, @NotNull AvatarViewHolder.AvatarItem model) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(model, "model");
      UserInfoFragment.access$requestStoragePermission(owner, view, model);
   }

   AvatarClickHandler(UserInfoFragment owner) {
      // Arity 2 matches the two-argument invoke.
      super(2);
      this.owner = owner;
   }
}
