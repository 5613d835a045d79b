/*
 * Takes the feed list loaded for ResortFragment and passes it to ResortFragment.onFeedsLoaded, but
 * only while the fragment is attached to an activity that is not destroyed.
 */
package com.sellara.polly.ui.resort;

import android.app.Activity;

import com.sellara.polly.entity.Feed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class LoadCallback
   extends Lambda
   implements Function1 {
   final ResortFragment fragment;

   LoadCallback(ResortFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object it) {
      this.onLoaded((List<Feed>) it);
      return Unit.INSTANCE;
   }

   public final void onLoaded(@NotNull List<Feed> it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      // The load can finish after the user has left the screen, and these checks keep showFeeds
      // from touching the views of a detached fragment or a destroyed activity. A null activity is
      // skipped before the non-null assertion, so throwNpe is not reached.
      if (!this.fragment.isDetached()) {
         if (this.fragment.getActivity() != null) {
            Activity activity = this.fragment.getActivity();
            if (activity == null) {
               Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            if (!activity.isDestroyed()) {
               ResortFragment.onFeedsLoaded(this.fragment, it);
            }
         }
      }
   }
}
