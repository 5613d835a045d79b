package com.sellara.polly.ui.login.userinfo;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Row action for the gender item. Opens the single-choice dialog with the current gender
 * preselected.
 */
final class GenderItemClickHandler extends b.d.b.j implements b.d.a.c_2 {
   final UserInfoFragment owner;

   @Override
   public Object a(Object view, Object model) {
      this.onGenderSelected((View)view, (TextItemViewHolder.TextItem)model);
      return b.p.a;
   }

   public final void onGenderSelected(@NotNull View view, @NotNull TextItemViewHolder.TextItem model) {
      b.d.b.i.b(view, "view");
      b.d.b.i.b(model, "model");
      UserInfoFragment.access$showGenderDialog(owner, view, model);
   }

   GenderItemClickHandler(UserInfoFragment owner) {
      super(2);
      this.owner = owner;
   }
}
