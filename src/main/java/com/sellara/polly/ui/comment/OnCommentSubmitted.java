/*
 * Handles the result of a comment submission. It does nothing once the fragment is detached or its
 * activity is missing or destroyed. Otherwise, a success stores the new id in the submitted view
 * model. In either case, finishSubmit then receives the outcome with the dock, text and view, plus
 * the fragment's current article and user info.
 */
package com.sellara.polly.ui.comment;

import android.app.Activity;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sellara.polly.dto.CommentCreateVm;
import com.sellara.polly.dto.DataResult;
import com.sellara.polly.ui.common.CommentInput;

import org.jetbrains.annotations.NotNull;

final class OnCommentSubmitted extends Lambda<Unit> implements Function1<Object, Unit> {
  final CommentFragment fragment;
  final CommentCreateVm vm;
  final CommentInput dock;
  final String text;
  final View view;

  public final void onResult(@NotNull DataResult<Long> it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    // Late results, arriving after detach or after the activity is destroyed, are dropped with no
    // effect.
    if (!this.fragment.isDetached() && this.fragment.getActivity() != null) {
      Activity activity = this.fragment.getActivity();
      if (activity == null) {
        Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
      if (!activity.isDestroyed()) {
        if (it.getSucceeded()) {
          CommentCreateVm createVm = this.vm;
          // A succeeded result must carry the new id; null data here throws before finishSubmit
          // runs.
          Long newId = it.getData();
          if (newId == null) {
            Intrinsics.throwNpe();
          }
          createVm.setId(newId.longValue());
        }

        CommentFragment.finishSubmit(this.fragment, it.getSucceeded(), this.dock, this.text, CommentFragment.getArticle(this.fragment), CommentFragment.getUserInfo(this.fragment), this.view, this.vm);
      }
    }

  }

  @Override
  public Unit invoke(Object result) {
    this.onResult((DataResult)result);
    return Unit.INSTANCE;
  }

  OnCommentSubmitted(CommentFragment fragment, CommentCreateVm vm, CommentInput dock, String text, View view) {
    super(1);
    this.fragment = fragment;
    this.vm = vm;
    this.dock = dock;
    this.text = text;
    this.view = view;
  }
}
