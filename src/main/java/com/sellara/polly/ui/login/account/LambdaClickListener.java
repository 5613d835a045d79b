/*
 * Wraps a one-argument function as a click listener for AccountItemViewHolder rows. Each click
 * passes the clicked view and throws if the function returns null.
 */
package com.sellara.polly.ui.login.account;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class LambdaClickListener implements View.OnClickListener {
    private final Function1 callback;

    @Override
    public final void onClick(View v) {
        Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(v), "invoke(...)");
    }

    LambdaClickListener(Function1 callback) {
        this.callback = callback;
    }
}
