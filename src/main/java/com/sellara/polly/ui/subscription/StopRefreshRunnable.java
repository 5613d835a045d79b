/*
 * Task that turns off the fragment's swipe-refresh indicator by calling setRefreshing(false) on
 * the layout from getRefresher.
 */
package com.sellara.polly.ui.subscription;

final class StopRefreshRunnable implements Runnable {
    final SubscriptionFragment fragment;

    StopRefreshRunnable(SubscriptionFragment subscriptionFragment) {
        this.fragment = subscriptionFragment;
    }

    @Override
    public final void run() {
        SubscriptionFragment.getRefresher(this.fragment).setRefreshing(false);
    }
}
