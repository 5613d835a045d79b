/*
 * Click action for the logout row. Instead of logging out at once, it asks the fragment to show
 * its confirmation dialog, and the dialog's OK button does the actual work. invoke casts its
 * argument to View, so it must receive the clicked view.
 */
package com.sellara.polly.ui.login.account;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class LogoutClickListener extends Lambda implements Function1 {
    public final void handleClick(@NotNull View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        AccountFragment.access$onLogoutRequested(this.fragment);
    }

    @Override
    public Object invoke(Object view) {
        this.handleClick((View) view);
        return Unit.INSTANCE;
    }

    LogoutClickListener(AccountFragment fragment, String title) {
        super(1);
        this.fragment = fragment;
        this.title = title;
    }

    final AccountFragment fragment;
    final String title;
}
