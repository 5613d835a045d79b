/*
 * Focus listener that validates the user name whenever the field loses focus; the result is
 * ignored and only the message is shown.
 */
package com.sellara.polly.ui.login.pwdLogin;

import android.view.View;

final class UserNameFocusListener implements View.OnFocusChangeListener {
    final LoginFormView page;

    UserNameFocusListener(LoginFormView page) {
        this.page = page;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            LoginFormView.validateUserNameOf(this.page);
        }
    }
}
