/*
 * Handles clicks on the share button by forwarding each one to the activity listener's
 * onShareClick; the clicked view is only checked for null.
 */
package com.sellara.polly.ui.text;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ShareClickHandler extends Lambda implements Function1 {
    final TextBottomBarActivity activity;

    public final void clickShare(@NotNull View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The listener is looked up on each click, not cached at construction.
        this.activity.getListener().onShareClick();
    }

    @Override
    public Object invoke(Object view) {
        this.clickShare((View) view);
        return Unit.INSTANCE;
    }

    ShareClickHandler(TextBottomBarActivity activity) {
        super(1);
        this.activity = activity;
    }
}
