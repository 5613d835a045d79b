/*
 * Handles the OK button of the logout dialog. It gathers the fragment's executor and handler and
 * pairs a LogoutAction, which calls the repository's logout, with a FinishActivityAction, which
 * closes the host activity. Both are handed to UiHelper.runAsync. Each press builds new action
 * objects that point back to this listener and so to the fragment.
 */
package com.sellara.polly.ui.login.account;

import android.content.DialogInterface;
import android.os.Handler;

import com.sellara.polly.tasks.UiHelper;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        UiHelper helper = UiHelper.INSTANCE;
        ExecutorService executor = AccountFragment.access$getExecutor$p(this.fragment);
        Intrinsics.checkExpressionValueIsNotNull(executor, "_executor");
        Handler handler = AccountFragment.access$getHandler$p(this.fragment);
        LogoutAction logoutAction = new LogoutAction(this);
        FinishActivityAction finishAction = new FinishActivityAction(this);
        // mask 16: the long argument falls back to its default value
        UiHelper.runAsync$default(helper, executor, handler, logoutAction, finishAction, 0L, 16, null);
    }

    LogoutConfirmListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    final AccountFragment fragment;
}
