/*
 * Observes user info. A null value disables the comment input dock, and any non-null user is
 * passed to the fragment's updateUserInfo.
 */
package com.sellara.polly.ui.comment;

import androidx.lifecycle.Observer;

import com.sellara.polly.dto.UserInfo;

import org.jetbrains.annotations.Nullable;

final class UserInfoObserver<T> implements Observer<UserInfo> {
  final CommentFragment fragment;

  @Override
  public final void onChanged(@Nullable UserInfo it) {
    if (it == null) {
      CommentFragment.getInputDock(this.fragment).disable();
    } else {
      CommentFragment.updateUserInfo(this.fragment, it);
    }

  }

  UserInfoObserver(CommentFragment fragment) {
    this.fragment = fragment;
  }
}
