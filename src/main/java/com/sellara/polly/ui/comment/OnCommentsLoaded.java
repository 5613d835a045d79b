/*
 * Applies the result of loading an article's comments. Results that arrive after the fragment is
 * detached or its activity is destroyed are ignored. Otherwise it stops the refresh indicator. It
 * then either updates the status row on failure or passes the loaded list to setComments on
 * success.
 */
package com.sellara.polly.ui.comment;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sellara.polly.dto.CommentVm;
import com.sellara.polly.dto.DataResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class OnCommentsLoaded extends Lambda<Unit> implements Function1<Object, Unit> {
  final CommentFragment fragment;

  public final void onResult(@NotNull DataResult<List<CommentVm>> it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    if (!this.fragment.isDetached() && this.fragment.getActivity() != null) {
      Activity activity = this.fragment.getActivity();
      if (activity == null) {
        Intrinsics.throwNpe();
      }

      Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
      if (!activity.isDestroyed()) {
        // The indicator is stopped before the branch, so it clears on failure as well as on
        // success.
        CommentFragment.getRefresher(this.fragment).setRefreshing(false);
        // Failure shows the error row, or a retry snackbar over comments already shown. On success,
        // null data throws before setComments is reached.
        if (!it.getSucceeded()) {
          CommentFragment.updateStatusRow(this.fragment);
        } else {
          CommentFragment target = this.fragment;
          List comments = (List)it.getData();
          if (comments == null) {
            Intrinsics.throwNpe();
          }

          CommentFragment.setComments(target, comments);
        }
      }
    }

  }

  @Override
  public Unit invoke(Object result) {
    this.onResult((DataResult)result);
    return Unit.INSTANCE;
  }

  OnCommentsLoaded(CommentFragment fragment) {
    super(1);
    this.fragment = fragment;
  }
}
