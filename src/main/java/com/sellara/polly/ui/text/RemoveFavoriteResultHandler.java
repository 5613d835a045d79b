/*
 * Applies the result of removing a favorite. When the request succeeded and the fragment is still
 * attached to a live activity, it sets the fragment's isFavorite flag to false and tells the
 * fragment's listener, if one is set.
 */
package com.sellara.polly.ui.text;

import android.app.Activity;

import com.sellara.polly.dto.x.MessageResultX;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class RemoveFavoriteResultHandler extends Lambda implements Function1 {
    final TextFragment fragment;

    public final void onRemoveFavoriteResult(@NotNull MessageResultX it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The result may arrive after the fragment is detached or has lost its activity; in that
        // case the fragment and listener are left untouched.
        if (!this.fragment.isDetached() && this.fragment.getActivity() != null) {
            Activity activity = this.fragment.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            // A destroyed activity is skipped in the same way, so views are not updated after
            // teardown.
            if (!activity.isDestroyed()) {
                // A failed result keeps the current favorite state; nothing is reported here.
                if (it.getSucceeded()) {
                    this.fragment.isFavorite = false;
                    TextActionListener listener = this.fragment.listener;
                    if (listener != null) {
                        listener.setFavorite(false);
                    }
                }

            }
        }
    }

    @Override
    public Object invoke(Object result) {
        // The cast throws ClassCastException for any argument that is not a MessageResultX.
        this.onRemoveFavoriteResult((MessageResultX) result);
        return Unit.INSTANCE;
    }

    RemoveFavoriteResultHandler(TextFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
