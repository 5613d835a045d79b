/*
 * Adapts a Kotlin one-argument function to a long-click listener: the view is passed in, and the
 * returned value must be a Boolean, which becomes the handled result. Any other type throws
 * ClassCastException.
 */
package com.sellara.polly.ui.subscription;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FeedLongClickListener implements View.OnLongClickListener {
    private final Function1 function;

    FeedLongClickListener(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean onLongClick(View view) {
        Object invoke = this.function.invoke(view);
        Intrinsics.checkExpressionValueIsNotNull(invoke, "invoke(...)");
        return ((Boolean) invoke).booleanValue();
    }
}
