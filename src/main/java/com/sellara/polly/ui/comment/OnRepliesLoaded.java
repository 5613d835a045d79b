/*
 * Applies the result of loading replies. Results that arrive after the fragment is detached or its
 * activity is destroyed are dropped. Otherwise it stops the refresh indicator. On failure it sets
 * the last entry's load state to Error through the shared LoadMoreViewHolder helper. On success it
 * appends the replies to the fragment's list.
 */
package com.sellara.polly.ui.comment;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sellara.polly.dto.CommentVm;
import com.sellara.polly.dto.DataResult;
import com.sellara.polly.ui.common.LoadMoreViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class OnRepliesLoaded extends Lambda<Unit> implements Function1<Object, Unit> {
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
        CommentFragment.getRefresher(this.fragment).setRefreshing(false);
        if (!it.getSucceeded()) {
          // A failed full load goes to updateStatusRow, but a failed reply load only changes the
          // last entry's state. The helper receives the comment list together with its adapter.
          LoadMoreViewHolder.helper.replaceLastState(LoadMoreViewHolder.LoadState.Error, CommentFragment.getComments(this.fragment), CommentFragment.getAdapter(this.fragment));
        } else {
          CommentFragment target = this.fragment;
          List replies = (List)it.getData();
          if (replies == null) {
            Intrinsics.throwNpe();
          }

          CommentFragment.appendComments(target, replies);
        }
      }
    }

  }

  @Override
  public Unit invoke(Object result) {
    this.onResult((DataResult)result);
    return Unit.INSTANCE;
  }

  OnRepliesLoaded(CommentFragment fragment) {
    super(1);
    this.fragment = fragment;
  }
}
