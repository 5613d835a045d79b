/*
 * Click handler bound to one comment row. A click loads the replies of that comment into the given
 * view holder through the fragment's loadReplies, the same path OnCommentHolderAction takes.
 */
package com.sellara.polly.ui.comment;

import android.view.View;

import com.sellara.polly.dto.CommentVm;

final class CommentActionListener implements View.OnClickListener {
  final CommentFragment fragment;
  final CommentVm comment;
  final CommentViewHolder holder;

  @Override
  public final void onClick(View v) {
    CommentFragment.loadReplies(this.fragment, this.comment, this.holder);
  }

  CommentActionListener(CommentFragment fragment, CommentVm comment, CommentViewHolder holder) {
    this.fragment = fragment;
    this.comment = comment;
    this.holder = holder;
  }
}
