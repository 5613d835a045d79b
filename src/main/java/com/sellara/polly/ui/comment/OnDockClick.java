/*
 * One-argument click callback that notifies the fragment through onDockClicked and ignores which
 * view was clicked. The view must still be non-null, since onClick checks it.
 */
package com.sellara.polly.ui.comment;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class OnDockClick extends Lambda<Unit> implements Function1<Object, Unit> {
  final CommentFragment fragment;

  public final void onClick(@NotNull View it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    CommentFragment.onDockClicked(this.fragment);
  }

  @Override
  public Unit invoke(Object view) {
    this.onClick((View)view);
    return Unit.INSTANCE;
  }

  OnDockClick(CommentFragment fragment) {
    super(1);
    this.fragment = fragment;
  }
}
