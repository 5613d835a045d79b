/*
 * Plain View click listener that calls the fragment's onRefresh, with the same effect as
 * OnRefreshClick.
 */
package com.sellara.polly.ui.comment;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
  final CommentFragment fragment;

  @Override
  public final void onClick(View v) {
    this.fragment.onRefresh();
  }

  RefreshClickListener(CommentFragment fragment) {
    this.fragment = fragment;
  }
}
