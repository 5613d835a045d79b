/*
 * Handles the server reply to a like request. On failure it sets the holder back to unliked and
 * shows a long Snackbar whose retry action, through LikeRetryListener, calls
 * CommentFragment.likeComment again with the same fragment, view, comment and holder. A successful
 * reply changes nothing, and a reply that arrives after the fragment detaches or its activity is
 * destroyed is ignored.
 */
package com.sellara.polly.ui.comment;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.sellara.polly.R;
import com.sellara.polly.dto.CommentVm;
import com.sellara.polly.dto.MessageResult;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class LikeFailureHandler extends Lambda<Unit> implements Function1<Object, Unit> {
   final CommentFragment fragment;
   final CommentViewHolder holder;
   final View view;
   final CommentVm comment;

   @Override
   public Unit invoke(Object o) {
      this.handleLikeResult((MessageResult) o);
      return Unit.INSTANCE;
   }

   public final void handleLikeResult(@NotNull MessageResult it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      if (!this.fragment.isDetached() && this.fragment.getActivity() != null) {
         Activity activity = this.fragment.getActivity();
         if (activity == null) {
            Intrinsics.throwNpe();
         }

         Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
         if (!activity.isDestroyed()) {
            boolean succeeded = it.getSucceeded();
            // Only a reply that reports failure gets past this test.
            if (!succeeded && !succeeded) {
               // Puts the holder back to unliked so the row matches the failed request.
               this.holder.unlike();
               // The retry listener keeps this handler alive with all its fields.
               Snackbar.make(this.view, R.string.like_fail, Snackbar.LENGTH_LONG).setAction(R.string.retry, new LikeRetryListener(this)).setActionTextColor(Color.GREEN).show();
            }
         }
      }

   }

   LikeFailureHandler(CommentFragment fragment, CommentViewHolder holder, View view, CommentVm comment) {
      super(1);
      this.fragment = fragment;
      this.holder = holder;
      this.view = view;
      this.comment = comment;
   }
}
