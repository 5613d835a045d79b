/*
 * Click callback that triggers the fragment's onRefresh, so this function-style path and
 * RefreshClickListener lead to the same refresh. The clicked view is only checked for null.
 */
package com.sellara.polly.ui.comment;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class OnRefreshClick extends Lambda<Unit> implements Function1<Object, Unit> {
  final CommentFragment fragment;

  public final void onClick(@NotNull View it) {
    Intrinsics.checkParameterIsNotNull(it, "it");
    this.fragment.onRefresh();
  }

  @Override
  public Unit invoke(Object view) {
    this.onClick((View)view);
    return Unit.INSTANCE;
  }

  OnRefreshClick(CommentFragment fragment) {
    super(1);
    this.fragment = fragment;
  }
}
