/*
 * Handles clicks on the back button of the bottom bar by asking the activity to refresh its menu;
 * the clicked view is only checked for null.
 */
package com.sellara.polly.ui.text;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class BackClickHandler extends Lambda implements Function1 {
    final TextBottomBarActivity activity;

    public final void clickBack(@NotNull View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // A static helper on the activity is called, with the activity this handler was built with
        // passed in.
        TextBottomBarActivity.refreshMenu(this.activity);
    }

    @Override
    public Object invoke(Object view) {
        // Returns Unit so the handler fits a Function1<View, Unit> slot.
        this.clickBack((View) view);
        return Unit.INSTANCE;
    }

    BackClickHandler(TextBottomBarActivity activity) {
        super(1);
        this.activity = activity;
    }
}
