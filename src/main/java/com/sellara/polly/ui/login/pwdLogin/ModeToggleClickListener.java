/*
 * Click listener for the new-user checkbox that restyles the login button to match the checkbox
 * after each click.
 */
package com.sellara.polly.ui.login.pwdLogin;

import android.view.View;

final class ModeToggleClickListener implements View.OnClickListener {
    final LoginFormView page;

    ModeToggleClickListener(LoginFormView page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        //create new user >> register mode
        if (!LoginFormView.isLoginModeOf(this.page)) {
            LoginFormView.showRegisterMode(this.page);
        } else {
            LoginFormView.showLoginMode(this.page);
        }
    }
}
