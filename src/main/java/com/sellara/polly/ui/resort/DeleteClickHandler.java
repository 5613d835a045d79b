/*
 * One-argument callback that null-checks the view it is given and then opens the explore screen
 * through ResortFragment.showExplore. ResortFragment passes it to the EmptyStateViewHolder it
 * builds for the page shown when no feeds load.
 */
package com.sellara.polly.ui.resort;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class DeleteClickHandler
   extends Lambda
   implements Function1 {
   final ResortFragment fragment;

   DeleteClickHandler(ResortFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object it) {
      this.onDeleteClick((View) it);
      return Unit.INSTANCE;
   }

   public final void onDeleteClick(@NotNull View it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      ResortFragment.showExplore(this.fragment);
   }
}
