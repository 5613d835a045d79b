/*
 * Zero-argument function that returns the fragment's feeds by calling getFeeds on the
 * getDisplayMode object each time it is invoked; it keeps no list of its own.
 */
package com.sellara.polly.ui.subscription;

import com.sellara.polly.entity.Feed;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FeedListSupplier extends Lambda<List<? extends Feed>> implements Function0<List<? extends Feed>> {
    final SubscriptionFragment fragment;

    FeedListSupplier(SubscriptionFragment subscriptionFragment) {
        super(0);
        this.fragment = subscriptionFragment;
    }

    @Override
    @NotNull
    public final List<Feed> invoke() {
        return SubscriptionFragment.getDisplayMode(this.fragment).getFeeds();
    }
}
