/*
 * One-argument click callback that ignores the clicked view beyond a null check and asks the
 * fragment to reload its content.
 */
package com.sellara.polly.ui.text;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ReloadClickHandler extends Lambda implements Function1 {
    final TextFragment activity;

    @Override
    public Object invoke(Object o) {
        onReloadClicked((View) o);
        return Unit.INSTANCE;
    }

    public final void onReloadClicked(@NotNull View it) {
        // A null view fails the Kotlin parameter check before any reload starts.
        Intrinsics.checkParameterIsNotNull(it, "it");
        activity.onReloadClick();
    }

    ReloadClickHandler(TextFragment activity) {
        super(1);
        this.activity = activity;
    }
}
