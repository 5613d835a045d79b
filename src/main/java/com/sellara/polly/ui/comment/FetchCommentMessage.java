/*
 * Deferred delete request. When invoked, it asks the fragment's comment API to delete the captured
 * comment by id and returns the resulting message. The comment is fixed at construction; the API
 * is looked up at invoke time.
 */
package com.sellara.polly.ui.comment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.sellara.polly.dto.CommentVm;
import com.sellara.polly.dto.MessageResult;

import org.jetbrains.annotations.NotNull;

final class FetchCommentMessage extends Lambda<MessageResult> implements Function0<MessageResult> {
  final CommentFragment fragment;
  final CommentVm comment;

  @Override
  @NotNull
  public final MessageResult invoke() {
    return CommentFragment.getCommentApi(this.fragment).deleteComment(this.comment.getId());
  }

  FetchCommentMessage(CommentFragment fragment, CommentVm comment) {
    super(0);
    this.fragment = fragment;
    this.comment = comment;
  }
}
