/*
 * Background work for an unlike: when invoked, it asks the fragment's repository to unlike the
 * comment with this comment's id and returns the repository's MessageResult unchanged.
 */
package com.sellara.polly.ui.comment;

import com.sellara.polly.dto.CommentVm;
import com.sellara.polly.dto.MessageResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class UnlikeRequest extends Lambda<MessageResult> implements Function0<MessageResult> {
   final CommentFragment fragment;
   final CommentVm comment;

   @Override
   @NotNull
   public final MessageResult invoke() {
      // The id is read when invoke runs, not when this object is built.
      return CommentFragment.getRepository(this.fragment).unlikeComment(this.comment.getId());
   }

   UnlikeRequest(CommentFragment fragment, CommentVm comment) {
      super(0);
      this.fragment = fragment;
      this.comment = comment;
   }
}
