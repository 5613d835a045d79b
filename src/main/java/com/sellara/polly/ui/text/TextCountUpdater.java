/*
 * One-argument Kotlin callback that takes a DataResult2 of TextCount. When the fragment and its
 * activity are still alive and the request succeeded, it shows the read count in the header and
 * passes the comment count to the fragment's listener.
 */
package com.sellara.polly.ui.text;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.sellara.polly.dto.TextCount;
import com.sellara.polly.dto.x.DataResult2;

import org.jetbrains.annotations.NotNull;

final class TextCountUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   final TextFragment fragment;

   @Override
   public Object invoke(Object o) {
      this.handleTextCount((DataResult2) o);
      return kotlin.Unit.INSTANCE;
   }

   public final void handleTextCount(@NotNull DataResult2<TextCount> result) {
      Intrinsics.checkParameterIsNotNull(result, "it");
      // Results can arrive after the screen is gone; the detached, null-activity and destroyed
      // checks keep the update away from dead views.
      if (!this.fragment.isDetached() && this.fragment.getActivity() != null) {
         Activity activity = this.fragment.getActivity();
         if (activity == null) {
            Intrinsics.throwNpe();
         }

         Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
         if (!activity.isDestroyed() && result.getSucceeded()) {
            TextHeaderView textHead = TextFragment.access$getTextHead$p(this.fragment);
            TextCount count = result.getData();
            // A succeeded result with null data throws here rather than being skipped.
            if (count == null) {
               Intrinsics.throwNpe();
            }

            textHead.setReadCount(count.getReadCount());
            TextActionListener listener = this.fragment.listener;
            if (listener != null) {
               listener.setCommentCount(result.getData().getCommentCount());
            }
         }

      }
   }

   TextCountUpdater(TextFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
