/*
 * Applies the stored reading history to the fragment: it sets the saved percentage and, if that is
 * above zero, shows the jump button for returning to it.
 */
package com.sellara.polly.ui.text;

import android.app.Activity;

import com.sellara.polly.entity.History;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.Nullable;

final class HistoryLoadCallback extends Lambda implements Function1 {
    final TextFragment activity;

    HistoryLoadCallback(TextFragment activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        onHistoryLoaded((History) o);
        return Unit.INSTANCE;
    }

    public final void onHistoryLoaded(@Nullable History history) {
        // Nothing happens once the fragment is detached or its activity destroyed.
        if (!this.activity.isDetached() && this.activity.getActivity() != null) {
            Activity activity = this.activity.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            if (!activity.isDestroyed()) {
                // Missing history and a zero percentage are treated alike: the percentage resets
                // to 0 and no jump button appears.
                if (history == null || history.getPercentage() == 0.0f) {
                    this.activity.setPercentage(0.0f);
                } else {
                    this.activity.setPercentage(history.getPercentage());
                    // The jump button is set up only once; later results reuse it.
                    if (!this.activity.getJumpButtonInited()) {
                        this.activity.initJumpButton();
                    }
                    TextFragment.access$showJumpButton(this.activity, history.getPercentage());
                }
            }
        }
    }
}
