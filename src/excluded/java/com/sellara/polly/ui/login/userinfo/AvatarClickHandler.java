package com.sellara.polly.ui.login.userinfo;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Row action for the avatar item, taking two arguments. A click requests storage permission first,
 * and the options dialog follows.
 */
final class AvatarClickHandler extends b.d.b.j implements b.d.a.c_2 {
   final UserInfoFragment owner;

   @Override
   public Object a(Object view, Object model) {
      this.onAvatarSelected((View)view, (AvatarViewHolder.AvatarItem)model);
      // Returns b.p.a as the action's result.
      return b.p.a;
   }

   public final void onAvatarSelected(@NotNull View view, @NotNull AvatarViewHolder.AvatarItem model) {
      b.d.b.i.b(view, "view");
      b.d.b.i.b(model, "model");
      UserInfoFragment.access$requestStoragePermission(owner, view, model);
   }

   AvatarClickHandler(UserInfoFragment owner) {
      super(2);
      this.owner = owner;
   }
}
