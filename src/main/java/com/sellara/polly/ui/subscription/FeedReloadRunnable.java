/*
 * Task that applies a stored feed list to the fragment with the refresh flag false, unlike
 * FeedListHandler, which carries its own flag.
 */
package com.sellara.polly.ui.subscription;

import java.util.List;

final class FeedReloadRunnable implements Runnable {
    final SubscriptionFragment fragment;
    final List feeds;

    FeedReloadRunnable(SubscriptionFragment fragment, List list) {
        this.fragment = fragment;
        this.feeds = list;
    }

    @Override
    public final void run() {
        SubscriptionFragment.applyFeedList(this.fragment, false, this.feeds);
    }
}
