/*
 * Click listener for the login button that validates the form, locks the inputs and sends the
 * form's LoginVm to either the login or the register callback, chosen by the new-user checkbox.
 */
package com.sellara.polly.ui.login.pwdLogin;

import android.view.View;

import com.sellara.polly.dto.LoginVm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class LoginClickListener implements View.OnClickListener {
    final LoginFormView page;
    final Function1<? super LoginVm, Unit> loginClick;
    final Function1<? super LoginVm, Unit> registerClick;

    LoginClickListener(
            LoginFormView page,
            Function1<? super LoginVm, Unit> loginClick,
            Function1<? super LoginVm, Unit> registerClick) {
        this.page = page;
        this.loginClick = loginClick;
        this.registerClick = registerClick;
    }

    @Override
    public final void onClick(View v) {
        // validateInputOf returns true for invalid input and has already shown the message, so the
        // click just stops.
        boolean inputInvalid = LoginFormView.validateInputOf(this.page);
        if (inputInvalid) {
            return;
        }
        // The inputs stay disabled until a result handler calls showError or showMessage, which
        // re-enable them, so the button cannot be pressed again while a call is running.
        LoginFormView.setInputEnabledFor(this.page, false);
        if (LoginFormView.isLoginModeOf(this.page)) {
            loginClick.invoke(LoginFormView.getLoginVm(this.page));
        } else {
            registerClick.invoke(LoginFormView.getLoginVm(this.page));
        }
    }
}
