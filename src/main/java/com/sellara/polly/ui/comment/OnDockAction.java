/*
 * Three-argument callback from the comment input dock. Given the dock, the view that triggered it
 * and the typed text, it hands them on to the fragment's submitComment. The text may be null; the
 * dock and the view may not, as onAction checks them.
 */
package com.sellara.polly.ui.comment;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.sellara.polly.ui.common.CommentInput;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OnDockAction extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
  final CommentFragment fragment;

  public final void onAction(@NotNull CommentInput dock, @NotNull View view, @Nullable String text) {
    Intrinsics.checkParameterIsNotNull(dock, "dock");
    Intrinsics.checkParameterIsNotNull(view, "view");
    CommentFragment.submitComment(this.fragment, dock, view, text);
  }

  @Override
  public Unit invoke(Object dock, Object view, Object text) {
    this.onAction((CommentInput)dock, (View)view, (String)text);
    return Unit.INSTANCE;
  }

  OnDockAction(CommentFragment fragment) {
    super(3);
    this.fragment = fragment;
  }
}
