/*
 * Receives the first batch of loaded feeds and passes it to NewestFragment.showFirstPage, but only
 * while the fragment is attached and its activity exists and is not destroyed. A result that
 * arrives after the screen goes away is discarded without any signal.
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

final class NewestDataCallback extends Lambda<Unit> implements Function1<Object, Unit> {
   final NewestFragment fragment;

   @Override
   public Unit invoke(Object o) {
      // The cast is unchecked because of generic erasure, so list elements of the wrong type would
      // fail only where they are read.
      this.handleData((DataResult2) o);
      return Unit.INSTANCE;
   }

   public final void handleData(@NotNull DataResult2<ArrayList<Feed>> it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      if (!this.fragment.isDetached() && this.fragment.getActivity() != null) {
         Activity activity = this.fragment.getActivity();
         if (activity == null) {
            Intrinsics.throwNpe();
         }

         Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
         if (!activity.isDestroyed()) {
            NewestFragment.showFirstPage(this.fragment, it);
         }
      }

   }

   NewestDataCallback(NewestFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
