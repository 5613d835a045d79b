/*
 * Deferred load of the comments for the fragment's article. The article id and the API are looked
 * up on each invoke, so calling it again issues a fresh request for the current article.
 */
package com.sellara.polly.ui.comment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.sellara.polly.dto.CommentVm;
import com.sellara.polly.dto.DataResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class FetchComments extends Lambda<DataResult<List<CommentVm>>> implements Function0<DataResult<List<CommentVm>>> {
  final CommentFragment fragment;

  @Override
  @NotNull
  public final DataResult<List<CommentVm>> invoke() {
    return CommentFragment.getCommentApi(this.fragment).loadComments(CommentFragment.getArticle(this.fragment).getId());
  }

  FetchComments(CommentFragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
