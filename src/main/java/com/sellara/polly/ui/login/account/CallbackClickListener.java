/*
 * Adapts a one-argument function to a view click listener. Each click invokes the function with
 * the clicked view, and the click throws if the function returns null.
 */
package com.sellara.polly.ui.login.account;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class CallbackClickListener implements View.OnClickListener {
    private final Function1 callback;

    @Override
    public final void onClick(View v) {
        Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(v), "invoke(...)");
    }

    CallbackClickListener(Function1 callback) {
        this.callback = callback;
    }
}
