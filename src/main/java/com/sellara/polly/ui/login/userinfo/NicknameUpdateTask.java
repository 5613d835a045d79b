/*
 * Background job that sends a new nickname together with the user's current gender through the
 * fragment's state. It then reports the outcome through invokeSetNickNameAsync, passing the
 * Editable along so that a retry can reuse the typed text.
 */
package com.sellara.polly.ui.login.userinfo;

import android.text.Editable;

import com.sellara.polly.dto.MessageResult;
import com.sellara.polly.dto.UserInfo;
import com.sellara.polly.repo.UserSession;

final class NicknameUpdateTask implements Runnable {
  final UserInfoFragment owner;
  final String nickname;
  final UserInfo info;
  final Editable editable;

  @Override
  public final void run() {
    try {
      MessageResult result = UserInfoFragment.getState(owner).updateUserInfo(nickname, info.getGender());
      // The UserInfo and the UserSession copy take the new nickname only on success, keeping them
      // in step with the accepted value.
      if(result.getSucceeded()) {
        info.setNickName(nickname);
        UserSession.INSTANCE.saveUser(info);
      }
      UserInfoFragment.invokeSetNickNameAsync(owner, result.getSucceeded(), editable);
    } catch (Throwable e) {
      UserInfoFragment.invokeSetNickNameAsync(owner, false, editable);
    }
  }

  NicknameUpdateTask(
      UserInfoFragment owner,
      String nickname,
      UserInfo info,
      Editable editable
  ) {
    this.owner = owner;
    this.nickname = nickname;
    this.info = info;
    this.editable = editable;
  }
}
