/*
 * Swipe-to-refresh callback that passes each pull gesture to SubscriptionFragment.refreshFeeds for
 * the stored fragment.
 */
package com.sellara.polly.ui.subscription;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SubscriptionFragment fragment;

    FeedRefreshListener(SubscriptionFragment subscriptionFragment) {
        this.fragment = subscriptionFragment;
    }

    @Override
    public final void onRefresh() {
        SubscriptionFragment.refreshFeeds(this.fragment);
    }
}
