/*
 * Click handler that asks NewestFragment to reload; the clicked view must be non-null but is
 * otherwise ignored, and all the reload work happens in NewestFragment.reload.
 */
package com.sellara.polly.ui.explore;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ReloadClickListener extends Lambda<Unit> implements Function1<Object, Unit> {
   final NewestFragment fragment;

   @Override
   public Unit invoke(Object o) {
      this.onReload((View) o);
      return Unit.INSTANCE;
   }

   public final void onReload(@NotNull View it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      NewestFragment.reload(this.fragment);
   }

   ReloadClickListener(NewestFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
