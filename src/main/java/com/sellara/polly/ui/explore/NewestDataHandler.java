/*
 * Delivers one page of loaded feeds to NewestFragment.showPage together with the page number fixed
 * at construction. It does so only while the fragment is attached and its activity exists and is
 * alive, so showPage gets the number the request was made for.
 */
package com.sellara.polly.ui.explore;

import android.app.Activity;

import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.entity.Feed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class NewestDataHandler extends Lambda<Unit> implements Function1<Object, Unit> {
   final NewestFragment fragment;
   /**
    * The page number this result belongs to, set once when the handler is created.
    */
   final int page;

   @Override
   public Unit invoke(Object o) {
      this.handleData((DataResult2) o);
      return Unit.INSTANCE;
   }

   public final void handleData(@NotNull DataResult2<ArrayList<Feed>> data) {
      Intrinsics.checkParameterIsNotNull(data, "data");
      if (!this.fragment.isDetached() && this.fragment.getActivity() != null) {
         Activity activity = this.fragment.getActivity();
         if (activity == null) {
            Intrinsics.throwNpe();
         }

         Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
         if (!activity.isDestroyed()) {
            NewestFragment.showPage(this.fragment, data, this.page);
         }
      }

   }

   NewestDataHandler(NewestFragment fragment, int page) {
      super(1);
      this.fragment = fragment;
      this.page = page;
   }
}
