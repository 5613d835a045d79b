package com.sellara.polly.ui.comment;

import androidx.lifecycle.Observer;

final class LoadingObserver<T> implements Observer<Boolean> {
  final CommentFragment fragment;

  /**
   * Only true disables the dock. false and null leave it as it is.
   */
  @Override
  public final void onChanged(Boolean it) {
    if (it == null) {
      return;
    }

    if (!it) {
      CommentFragment.getInputDock(this.fragment).disable();
    }

  }

  LoadingObserver(CommentFragment fragment) {
    this.fragment = fragment;
  }
}
