/*
 * Adapts a Kotlin one-argument function to a click listener. Each click invokes it with the
 * clicked view and throws if the function returns null.
 */
package com.sellara.polly.ui.common;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

final class FunctionClickListener implements View.OnClickListener {
    private final kotlin.jvm.functions.Function1 callback;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(view), "invoke(...)");
    }

    FunctionClickListener(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }
}
