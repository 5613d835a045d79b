/*
 * Deferred create request. When invoked, it sends the captured view model to the fragment's
 * comment API and returns the result. That DataResult<Long> is the type OnCommentSubmitted
 * consumes.
 */
package com.sellara.polly.ui.comment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.sellara.polly.dto.CommentCreateVm;
import com.sellara.polly.dto.DataResult;

import org.jetbrains.annotations.NotNull;

final class SubmitComment extends Lambda<DataResult<Long>> implements Function0<DataResult<Long>> {
  final CommentFragment fragment;
  final CommentCreateVm vm;

  @Override
  @NotNull
  public final DataResult<Long> invoke() {
    return CommentFragment.getCommentApi(this.fragment).createComment(this.vm);
  }

  SubmitComment(CommentFragment fragment, CommentCreateVm vm) {
    super(0);
    this.fragment = fragment;
    this.vm = vm;
  }
}
