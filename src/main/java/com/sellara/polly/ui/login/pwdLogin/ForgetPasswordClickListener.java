/*
 * Click listener for the forgot-password button that hands the user name currently typed in the
 * form to the supplied callback.
 */
package com.sellara.polly.ui.login.pwdLogin;

import android.text.Editable;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class ForgetPasswordClickListener implements View.OnClickListener {
    final LoginFormView page;
    final Function1<? super String, Unit> forgetPwdClick;

    ForgetPasswordClickListener(LoginFormView page, Function1<? super String, Unit> forgetPwdClick) {
        this.page = page;
        this.forgetPwdClick = forgetPwdClick;
    }

    @Override
    public final void onClick(View v) {
        Editable text = LoginFormView.getUserNameInput(page).getText();
        // A null Editable is passed on as null rather than an empty string, so the callback has to
        // accept null.
        forgetPwdClick.invoke(text != null ? text.toString() : null);
    }
}
