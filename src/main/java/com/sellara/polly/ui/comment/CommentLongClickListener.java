/*
 * Long-pressing a comment row opens that holder's popup menu. Returning true consumes the event,
 * so no ordinary click follows.
 */
package com.sellara.polly.ui.comment;

import android.view.View;

final class CommentLongClickListener implements View.OnLongClickListener {
  final CommentViewHolder holder;

  @Override
  public final boolean onLongClick(View it) {
    this.holder.showPopupMenu();
    return true;
  }

  CommentLongClickListener(CommentViewHolder holder) {
    this.holder = holder;
  }
}
