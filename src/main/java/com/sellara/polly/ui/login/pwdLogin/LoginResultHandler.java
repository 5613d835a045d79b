/*
 * Callback for the login DataResult: when the fragment is still attached and its activity is
 * alive, success schedules the activity to finish and failure shows an error on the login form,
 * which also re-enables the inputs locked at submit.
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

final class LoginResultHandler extends Lambda implements Function1 {
    final PwdLoginFragment fragment;

    LoginResultHandler(PwdLoginFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public Object invoke(Object arg) {
        this.handleLoginResult((DataResult) arg);
        return Unit.INSTANCE;
    }

    public final void handleLoginResult(@NotNull DataResult<LoginResult> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The result arrives after asynchronous work, by which time the fragment may be detached
        // or its activity destroyed; in those cases the result is dropped and the form is not
        // touched.
        if (!fragment.isDetached() && fragment.getActivity() != null) {
            Activity activity = fragment.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            Activity checkedActivity = activity;
            Intrinsics.checkExpressionValueIsNotNull(checkedActivity, "activity!!");
            if (!checkedActivity.isDestroyed()) {
                if (it.getSucceeded()) {
                    PwdLoginFragment.scheduleFinish(fragment);
                } else if (it.getErrorMsg() == null) {
                    LoginFormView page = PwdLoginFragment.getLoginPage(fragment);
                    String message = fragment.getString(R.string.network_error);
                    Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.network_error)");
                    page.showError(message);
                } else {
                    // Otherwise the result's own error text is shown unchanged.
                    PwdLoginFragment.getLoginPage(fragment).showError(it.getErrorMsg());
                }

            }
        }
    }
}
