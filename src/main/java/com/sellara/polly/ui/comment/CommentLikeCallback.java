/*
 * Result callback for a comment operation: it takes a MessageResult, checks that the fragment is
 * still attached and its activity alive, then passes the comment and its view holder to
 * CommentFragment's success routine or its failure routine. When the screen is gone, the result is
 * dropped, so a late reply never touches dead views.
 */
package com.sellara.polly.ui.comment;

import android.app.Activity;

import com.sellara.polly.dto.CommentVm;
import com.sellara.polly.dto.MessageResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class CommentLikeCallback extends Lambda<Unit> implements Function1<Object, Unit> {
   final CommentFragment fragment;
   final CommentVm comment;
   final CommentViewHolder holder;

   @Override
   public Unit invoke(Object o) {
      // Any argument that is not a MessageResult throws ClassCastException here.
      this.handleResult((MessageResult) o);
      return Unit.INSTANCE;
   }

   public final void handleResult(@NotNull MessageResult it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      // Views are touched only if the fragment is attached and has an activity; if either check
      // fails, the result is discarded without any signal.
      if (!this.fragment.isDetached() && this.fragment.getActivity() != null) {
         Activity activity = this.fragment.getActivity();
         if (activity == null) {
            Intrinsics.throwNpe();
         }

         Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
         if (!activity.isDestroyed()) {
            if (it.getSucceeded()) {
               CommentFragment.onDeleteSucceeded(this.fragment, this.comment, this.holder);
            } else {
               CommentFragment.showDeleteFailed(this.fragment, this.comment, this.holder);
            }
         }
      }

   }

   CommentLikeCallback(CommentFragment fragment, CommentVm comment, CommentViewHolder holder) {
      super(1);
      this.fragment = fragment;
      this.comment = comment;
      this.holder = holder;
   }
}
