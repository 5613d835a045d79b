/*
 * Handles the result of the favorite lookup: while the fragment is still attached and its activity
 * alive, a successful result updates the fragment's isFavorite flag and the listener's favorite
 * button.
 */
package com.sellara.polly.ui.text;

import android.app.Activity;

import com.sellara.polly.dto.x.DataResult2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FavoriteLoadCallback extends Lambda implements Function1 {
    final TextFragment activity;

    FavoriteLoadCallback(TextFragment activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        onFavoriteLoaded((DataResult2) o);
        return Unit.INSTANCE;
    }

    public final void onFavoriteLoaded(@NotNull DataResult2<Boolean> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Skips the update if the fragment was detached or its activity destroyed before the
        // result arrived, since its views and listener may no longer be usable.
        if (!this.activity.isDetached() && this.activity.getActivity() != null) {
            Activity activity = this.activity.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            if (!activity.isDestroyed()) {
                // A failed result is ignored, leaving isFavorite and the button as they were.
                if (it.getSucceeded()) {
                    TextFragment textFragment = this.activity;
                    Object data = it.getData();
                    if (data == null) {
                        Intrinsics.throwNpe();
                    }
                    textFragment.isFavorite = (Boolean) data;
                    // The listener may be null, in which case only the field changes.
                    TextActionListener listener = this.activity.listener;
                    if (listener != null) {
                        listener.setFavorite(it.getData().booleanValue());
                    }
                }
                return;
            }
        }
    }
}
