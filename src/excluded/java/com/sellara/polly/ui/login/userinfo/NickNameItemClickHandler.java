package com.sellara.polly.ui.login.userinfo;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Row action for the nickname item. Opens the edit dialog, prefilled with the current nickname.
 */
final class NickNameItemClickHandler extends b.d.b.j implements b.d.a.c_2 {
   final UserInfoFragment owner;

   @Override
   public Object a(Object view, Object model) {
      this.onNickNameSelected((View)view, (TextItemViewHolder.TextItem)model);
      return b.p.a;
   }

   public final void onNickNameSelected(@NotNull View view, @NotNull TextItemViewHolder.TextItem model) {
      b.d.b.i.b(view, "view");
      b.d.b.i.b(model, "model");
      UserInfoFragment.access$showNickNameDialog(owner, view, model);
   }

   NickNameItemClickHandler(UserInfoFragment owner) {
      super(2);
      this.owner = owner;
   }
}
