/*
 * One-argument function that receives a loaded feed list and applies it to the fragment with the
 * stored refresh flag. It does so only while the fragment is attached and its activity exists and
 * is not destroyed; otherwise the list is dropped.
 */
package com.sellara.polly.ui.subscription;

import android.app.Activity;

import com.sellara.polly.entity.Feed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FeedListHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    final SubscriptionFragment fragment;
    final boolean refresh;

    FeedListHandler(SubscriptionFragment subscriptionFragment, boolean refresh) {
        // Arity 1 matches the Function1 interface.
        super(1);
        this.fragment = subscriptionFragment;
        this.refresh = refresh;
    }

    public final void onFeedsLoaded(@NotNull List<Feed> list) {
        Intrinsics.checkParameterIsNotNull(list, "it");
        // Checking here keeps a late result from reaching a fragment that has lost its activity.
        if (!this.fragment.isDetached() && this.fragment.getActivity() != null) {
            Activity activity = this.fragment.getActivity();
            // Because getActivity is read again, a null at this point ends in
            // NullPointerException.
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                if (!activity.isDestroyed()) {
                    SubscriptionFragment.applyFeedList(this.fragment, this.refresh, list);
                    return;
                }
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public Unit invoke(Object feeds) {
        // The raw cast accepts any List; the element types are not checked here.
        onFeedsLoaded((List) feeds);
        return Unit.INSTANCE;
    }
}
