package com.sellara.polly.ui.comment;

import androidx.lifecycle.Observer;

final class LoginStateObserver<T> implements Observer<Boolean> {
  final CommentFragment fragment;

  /**
   * Only false, logged out, disables the dock. true and null leave it as it is.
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

  LoginStateObserver(CommentFragment fragment) {
    this.fragment = fragment;
  }
}
