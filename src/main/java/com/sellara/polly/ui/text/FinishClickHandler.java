/*
 * Handles a click by notifying the activity's listener through onFinish and then closing the
 * activity.
 */
package com.sellara.polly.ui.text;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FinishClickHandler extends Lambda implements Function1 {
    final TextBottomBarActivity activity;

    public final void clickFinish(@NotNull View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The listener is told first, so it runs before finish() begins tearing the activity down.
        this.activity.getListener().onFinish();
        this.activity.finish();
    }

    @Override
    public Object invoke(Object view) {
        this.clickFinish((View) view);
        return Unit.INSTANCE;
    }

    FinishClickHandler(TextBottomBarActivity activity) {
        super(1);
        this.activity = activity;
    }
}
