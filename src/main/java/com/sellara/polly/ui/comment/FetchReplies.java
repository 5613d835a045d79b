/*
 * Deferred load of the comments after a given comment, for the fragment's article. The API
 * receives the article id and the captured comment id. The article and the API are read when
 * invoked, while the comment is fixed at construction.
 */
package com.sellara.polly.ui.comment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.sellara.polly.dto.CommentVm;
import com.sellara.polly.dto.DataResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class FetchReplies extends Lambda<DataResult<List<CommentVm>>> implements Function0<DataResult<List<CommentVm>>> {
  final CommentFragment fragment;
  final CommentVm comment;

  @Override
  @NotNull
  public final DataResult<List<CommentVm>> invoke() {
    return CommentFragment.getCommentApi(this.fragment).loadCommentsAfter(CommentFragment.getArticle(this.fragment).getId(), this.comment.getId());
  }

  FetchReplies(CommentFragment fragment, CommentVm comment) {
    super(0);
    this.fragment = fragment;
    this.comment = comment;
  }
}
