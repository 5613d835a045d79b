/*
 * One-argument callback that hands a selected comment to the fragment's selectComment.
 */
package com.sellara.polly.ui.comment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sellara.polly.dto.CommentVm;

import org.jetbrains.annotations.NotNull;

final class OnCommentSelected extends Lambda<Unit> implements Function1<Object, Unit> {
  final CommentFragment fragment;

  public final void onSelected(@NotNull CommentVm it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    CommentFragment.selectComment(this.fragment, it);
  }

  @Override
  public Unit invoke(Object comment) {
    this.onSelected((CommentVm)comment);
    return Unit.INSTANCE;
  }

  OnCommentSelected(CommentFragment fragment) {
    super(1);
    this.fragment = fragment;
  }
}
