/*
 * Login callback given to LoginFormView: it copies the fragment's current feed ids onto the
 * submitted LoginVm, then starts the asynchronous login through the fragment.
 */
package com.sellara.polly.ui.login.pwdLogin;

import com.sellara.polly.dto.LoginVm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class LoginCallback extends Lambda implements Function1 {
    final PwdLoginFragment fragment;

    LoginCallback(PwdLoginFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public Object invoke(Object arg) {
        this.handleLogin((LoginVm) arg);
        return Unit.INSTANCE;
    }

    public final void handleLogin(@NotNull LoginVm it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The feed ids are still null if FeedIdsLoader has not finished by the time the user
        // submits.
        it.setFeedIds(PwdLoginFragment.getFeedIds(fragment));
        PwdLoginFragment.doLogin(fragment, it);
    }
}
