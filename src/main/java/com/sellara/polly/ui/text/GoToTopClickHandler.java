/*
 * Forwards a view event to the activity listener's onGoToTopClick and reports it as handled;
 * unlike the other handlers it returns a Boolean instead of Unit.
 */
package com.sellara.polly.ui.text;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class GoToTopClickHandler extends Lambda implements Function1 {
    final TextBottomBarActivity activity;

    public final boolean clickGoToTop(@NotNull View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        this.activity.getListener().onGoToTopClick();
        // Always returns true; used through ViewLongClickAdapter, that marks the long press as
        // consumed.
        return true;
    }

    @Override
    public Object invoke(Object view) {
        return this.clickGoToTop((View) view);
    }

    GoToTopClickHandler(TextBottomBarActivity activity) {
        super(1);
        this.activity = activity;
    }
}
