/*
 * Focus listener that validates the password whenever the field loses focus; the result is ignored
 * and only the message is shown.
 */
package com.sellara.polly.ui.login.pwdLogin;

import android.view.View;

final class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginFormView page;

    PasswordFocusListener(LoginFormView page) {
        this.page = page;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            LoginFormView.validatePasswordOf(this.page);
        }
    }
}
