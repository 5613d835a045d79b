/*
 * Click listener that submits a comment using the dock, view and text captured when it was
 * created, and ignores the clicked view. It calls submitComment just as OnDockAction does.
 */
package com.sellara.polly.ui.comment;

import android.view.View;

import com.sellara.polly.ui.common.CommentInput;

final class ReplyClickListener implements View.OnClickListener {
  final CommentFragment fragment;
  final CommentInput dock;
  final View view;
  final String text;

  @Override
  public final void onClick(View v) {
    CommentFragment.submitComment(this.fragment, this.dock, this.view, this.text);
  }

  ReplyClickListener(CommentFragment fragment, CommentInput dock, View view, String text) {
    this.fragment = fragment;
    this.dock = dock;
    this.view = view;
    this.text = text;
  }
}
