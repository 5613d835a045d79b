/*
 * Adapts a comment row's like action into a Kotlin three-argument function. invoke casts its
 * arguments and forwards to onClick, which null-checks each one and passes all three to
 * CommentFragment.likeComment together with the owning fragment.
 */
package com.sellara.polly.ui.comment;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sellara.polly.dto.CommentVm;

import org.jetbrains.annotations.NotNull;

/**
 * Three-argument row callback that likes the comment. invoke casts its arguments in this order:
 * view, comment, holder. Any other types throw ClassCastException.
 */
final class OnLikeClick extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
  final CommentFragment fragment;

  public final void onClick(@NotNull View view, @NotNull CommentVm comment, @NotNull CommentViewHolder holder) {
    // Each check throws, naming the parameter, when a null reaches this method.
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(comment, "comment");
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    CommentFragment.likeComment(this.fragment, view, comment, holder);
  }

  @Override
  public Unit invoke(Object view, Object comment, Object holder) {
    this.onClick((View)view, (CommentVm)comment, (CommentViewHolder)holder);
    return Unit.INSTANCE;
  }

  OnLikeClick(CommentFragment fragment) {
    // An arity of 3 matches the three parameters of Function3.
    super(3);
    this.fragment = fragment;
  }
}
