/*
 * Fetches per-feed counts through the fragment's getSortOrder object and posts the outcome to the
 * UI handler: FeedListShowRunnable for a non-empty list, FeedLoadFailedRunnable when the list is
 * null or empty.
 */
package com.sellara.polly.ui.subscription;

import java.util.List;

final class FeedFetchRunnable implements Runnable {
    final SubscriptionFragment fragment;

    FeedFetchRunnable(SubscriptionFragment subscriptionFragment) {
        this.fragment = subscriptionFragment;
    }

    @Override
    public final void run() {
        List list = SubscriptionFragment.getSortOrder(this.fragment).getLastCounts();
        if (list == null || list.isEmpty()) {
            this.fragment.getUiHandler().post(new FeedLoadFailedRunnable(this, list));
        } else {
            this.fragment.getUiHandler().post(new FeedListShowRunnable(this, list));
        }
    }
}
