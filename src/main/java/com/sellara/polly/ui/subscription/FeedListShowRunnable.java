/*
 * Posted to the fragment's UI handler by FeedFetchRunnable when it got a non-empty list, and hands
 * that list of counts to applyLastCounts.
 */
package com.sellara.polly.ui.subscription;

import java.util.List;

final class FeedListShowRunnable implements Runnable {
    final List feeds;
    final FeedFetchRunnable fetchRunnable;

    @Override
    public final void run() {
        SubscriptionFragment.applyLastCounts(this.fetchRunnable.fragment, this.feeds);
    }

    FeedListShowRunnable(FeedFetchRunnable feedFetchRunnable, List list) {
        this.fetchRunnable = feedFetchRunnable;
        this.feeds = list;
    }
}
