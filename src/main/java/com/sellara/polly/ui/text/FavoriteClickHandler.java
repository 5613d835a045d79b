/*
 * Handles clicks on the favorite button by forwarding each one to the activity listener's
 * onFavoriteClick; the clicked view is only checked for null.
 */
package com.sellara.polly.ui.text;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FavoriteClickHandler extends Lambda implements Function1 {
    final TextBottomBarActivity activity;

    public final void clickFavorite(@NotNull View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The listener is fetched from the activity on each click rather than stored, so the
        // handler always reaches the current one.
        this.activity.getListener().onFavoriteClick();
    }

    @Override
    public Object invoke(Object view) {
        this.clickFavorite((View) view);
        return Unit.INSTANCE;
    }

    FavoriteClickHandler(TextBottomBarActivity activity) {
        super(1);
        this.activity = activity;
    }
}
