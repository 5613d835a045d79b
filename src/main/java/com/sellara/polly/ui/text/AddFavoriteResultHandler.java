/*
 * Applies the result of adding a favorite. When the request succeeded and the fragment is still
 * attached to a live activity, it sets the fragment's isFavorite flag to true and tells the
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

final class AddFavoriteResultHandler extends Lambda implements Function1 {
    final TextFragment fragment;

    public final void onAddFavoriteResult(@NotNull MessageResultX it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // All UI work is skipped once the fragment is detached or has no activity, because the
        // result can arrive after the screen is gone.
        if (!this.fragment.isDetached() && this.fragment.getActivity() != null) {
            Activity activity = this.fragment.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            // A destroyed activity is also skipped, even when it is still reachable from the
            // fragment.
            if (!activity.isDestroyed()) {
                // A failed result leaves the favorite state as it was; nothing is reported here.
                if (it.getSucceeded()) {
                    this.fragment.isFavorite = true;
                    TextActionListener listener = this.fragment.listener;
                    if (listener != null) {
                        listener.setFavorite(true);
                    }
                }

            }
        }
    }

    @Override
    public Object invoke(Object result) {
        // The generic entry point casts its argument, so anything but a MessageResultX throws
        // ClassCastException.
        this.onAddFavoriteResult((MessageResultX) result);
        return Unit.INSTANCE;
    }

    AddFavoriteResultHandler(TextFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
