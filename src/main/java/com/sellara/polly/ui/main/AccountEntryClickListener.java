/*
 * Handles a tap on the account entry of the main screen. A logged-in user goes to the account
 * screen, and anyone else goes to the password login screen.
 */
package com.sellara.polly.ui.main;

import android.content.Intent;
import android.view.View;

import com.sellara.polly.repo.UserSession;
import com.sellara.polly.ui.login.account.AccountActivity;
import com.sellara.polly.ui.login.pwdLogin.PwdLoginActivity;

final class AccountEntryClickListener implements View.OnClickListener {
  final MainActivity activity;

  @Override
  public final void onClick(View it) {
    Intent intent;
    // The login state is read at tap time, so the target always follows the current session.
    if (UserSession.INSTANCE.isLoggedIn()) {
      intent = AccountActivity.Companion.createIntent(activity);
      activity.startActivity(intent);
    } else {
      intent = PwdLoginActivity.newIntent(activity);
      activity.startActivity(intent);
    }
  }

  AccountEntryClickListener(MainActivity activity) {
    this.activity = activity;
  }
}
