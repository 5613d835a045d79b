/*
 * Adapts a one-argument function to Android's click listener by calling it with the clicked view.
 */
package com.sellara.polly.ui.text;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ViewClickAdapter implements View.OnClickListener {

    private final Function1 listener;

    @Override
    public final void onClick(View view) {
        // The function's return value is thrown away after a non-null check, so a function that
        // returns null makes the click throw.
        Intrinsics.checkExpressionValueIsNotNull(this.listener.invoke(view), "invoke(...)");
    }


    ViewClickAdapter(Function1 listener) {
        this.listener = listener;
    }
}
