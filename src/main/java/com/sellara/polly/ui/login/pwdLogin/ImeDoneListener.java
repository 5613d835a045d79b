/*
 * Editor-action listener for the password field that turns the keyboard's Done action into a login
 * button click.
 */
package com.sellara.polly.ui.login.pwdLogin;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class ImeDoneListener implements TextView.OnEditorActionListener {
    final LoginFormView page;

    ImeDoneListener(LoginFormView page) {
        this.page = page;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // callOnClick runs LoginClickListener, so validation and input locking happen just as
            // for a tap; returning true consumes Done, while other actions return false for
            // default handling.
            LoginFormView.getLoginButton(page).callOnClick();
            return true;
        }
        return false;
    }
}
