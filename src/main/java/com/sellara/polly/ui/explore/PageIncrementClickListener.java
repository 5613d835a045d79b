/*
 * Click handler that requests the next page: it reads the fragment's current page number, adds one
 * and passes the sum to NewestFragment.loadPage. The clicked view is only null-checked.
 */
package com.sellara.polly.ui.explore;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class PageIncrementClickListener extends Lambda<Unit> implements Function1<Object, Unit> {
   final NewestFragment fragment;

   @Override
   public Unit invoke(Object o) {
      this.incrementPage((View) o);
      return Unit.INSTANCE;
   }

   public final void incrementPage(@NotNull View it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      NewestFragment fragment = this.fragment;
      // Example: with current page 3 this calls loadPage with 4; whether the stored page changes
      // is up to loadPage.
      NewestFragment.loadPage(fragment, NewestFragment.getPage(fragment) + 1);
   }

   PageIncrementClickListener(NewestFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
