/*
 * Two-argument callback that takes a comment and its view holder and forwards both to the
 * fragment's loadReplies. It has the same effect as a CommentActionListener click.
 */
package com.sellara.polly.ui.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sellara.polly.dto.CommentVm;

import org.jetbrains.annotations.NotNull;

final class OnCommentHolderAction extends Lambda<Unit> implements Function2<Object, Object, Unit> {
  final CommentFragment fragment;

  public final void onAction(@NotNull CommentVm comment, @NotNull CommentViewHolder holder) {
    Intrinsics.checkParameterIsNotNull(comment, "comment");
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    CommentFragment.loadReplies(this.fragment, comment, holder);
  }

  @Override
  public Unit invoke(Object comment, Object holder) {
    this.onAction((CommentVm)comment, (CommentViewHolder)holder);
    return Unit.INSTANCE;
  }

  OnCommentHolderAction(CommentFragment fragment) {
    super(2);
    this.fragment = fragment;
  }
}
