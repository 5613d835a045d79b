/*
 * Adapts a one-argument function to Android's long-click listener, returning the function's result
 * as the consumed flag.
 */
package com.sellara.polly.ui.text;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ViewLongClickAdapter implements View.OnLongClickListener {

    private final Function1 listener;

    @Override
    public final boolean onLongClick(View view) {
        Object result = this.listener.invoke(view);
        // A null result throws here, before unboxing could fail.
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
        // A result that is not a Boolean throws ClassCastException during this unboxing.
        return (Boolean) result;
    }


    ViewLongClickAdapter(Function1 listener) {
        this.listener = listener;
    }
}
