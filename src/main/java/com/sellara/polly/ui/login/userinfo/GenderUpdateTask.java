/*
 * Background job that sends the stored nickname with the new gender through the fragment's state.
 * It then reports whether that worked by calling invokeSetGenderAsync with the same gender.
 */
package com.sellara.polly.ui.login.userinfo;

import com.sellara.polly.dto.MessageResult;
import com.sellara.polly.dto.UserInfo;
import com.sellara.polly.repo.UserSession;

final class GenderUpdateTask implements Runnable {
  final UserInfoFragment owner;
  final UserInfo info;
  final int gender;

  @Override
  public final void run() {
    try {
      MessageResult result = UserInfoFragment.getState(owner).updateUserInfo(info.getNickName(), gender);
      // The local UserInfo and the saved session copy change only after the call succeeds, so a
      // failure leaves both at the old gender.
      if(result.getSucceeded()) {
        info.setGender(gender);
        UserSession.INSTANCE.saveUser(info);
      }
      UserInfoFragment.invokeSetGenderAsync(owner, result.getSucceeded(), gender);
    } catch (Throwable e) {
      UserInfoFragment.invokeSetGenderAsync(owner, false, gender);
    }
  }

  GenderUpdateTask(
      UserInfoFragment owner,
      UserInfo info,
      int gender
  ) {
    this.owner = owner;
    this.info = info;
    this.gender = gender;
  }
}
