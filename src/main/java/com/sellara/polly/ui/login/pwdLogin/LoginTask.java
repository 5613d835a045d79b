/*
 * Zero-argument function that runs login on the fragment's AccountRepository with the captured
 * LoginVm and returns its DataResult; the fragment hands it to UiHelper.runAsync as the work to
 * run.
 */
package com.sellara.polly.ui.login.pwdLogin;

import com.sellara.polly.dto.DataResult;
import com.sellara.polly.dto.LoginResult;
import com.sellara.polly.dto.LoginVm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class LoginTask extends Lambda<DataResult<LoginResult>> implements Function0<DataResult<LoginResult>> {
    final PwdLoginFragment fragment;
    final LoginVm vm;

    @NotNull
    public final DataResult<LoginResult> invoke() {
        // The repository is read from the fragment when this runs, not when the task is created.
        return PwdLoginFragment.getMode(this.fragment).login(this.vm);
    }

    LoginTask(PwdLoginFragment fragment, LoginVm vm) {
        super(0);
        this.fragment = fragment;
        this.vm = vm;
    }
}
