/*
 * Callback for the registration DataResult: when the fragment is still attached and its activity
 * alive, success schedules the activity to finish and failure shows a message on the form through
 * showMessage, which re-enables the inputs locked at submit.
 */
package com.sellara.polly.ui.login.pwdLogin;

import android.app.Activity;

import com.sellara.polly.R;
import com.sellara.polly.dto.DataResult;
import com.sellara.polly.dto.LoginResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class RegisterResultHandler extends Lambda implements Function1 {
    final PwdLoginFragment fragment;

    RegisterResultHandler(PwdLoginFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public Object invoke(Object arg) {
        this.handleRegisterResult((DataResult) arg);
        return Unit.INSTANCE;
    }

    public final void handleRegisterResult(@NotNull DataResult<LoginResult> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The result comes back after asynchronous work, when the fragment may be detached or its
        // activity destroyed; in those cases the result is dropped and the form is not touched.
        if (!this.fragment.isDetached() && this.fragment.getActivity() != null) {
            Activity activity = this.fragment.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            Activity checkedActivity = activity;
            Intrinsics.checkExpressionValueIsNotNull(checkedActivity, "activity!!");
            if (!checkedActivity.isDestroyed()) {
                if (it.getSucceeded()) {
                    PwdLoginFragment.scheduleFinish(this.fragment);
                } else if (it.getErrorMsg() == null) {
                    LoginFormView page = PwdLoginFragment.getLoginPage(this.fragment);
                    String message = this.fragment.getString(R.string.network_error);
                    Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.network_error)");
                    page.showMessage(message);
                } else {
                    // Otherwise the result's own error text is shown unchanged.
                    PwdLoginFragment.getLoginPage(this.fragment).showMessage(it.getErrorMsg());
                }

            }
        }
    }
}
