/*
 * Closes the activity hosting the account fragment, which it reaches through the
 * LogoutConfirmListener that created it. invoke casts its argument to Unit and finishes the
 * activity. If the fragment is no longer attached, there is no activity and nothing happens. A
 * non-Unit argument fails the cast, and a null one fails the not-null check.
 */
package com.sellara.polly.ui.login.account;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FinishActivityAction extends Lambda implements Function1 {
    public final void finishActivity(@NotNull Unit it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        Activity activity = this.listener.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    @Override
    public Object invoke(Object result) {
        this.finishActivity((Unit) result);
        return Unit.INSTANCE;
    }

    FinishActivityAction(LogoutConfirmListener listener) {
        super(1);
        this.listener = listener;
    }

    final LogoutConfirmListener listener;
}
