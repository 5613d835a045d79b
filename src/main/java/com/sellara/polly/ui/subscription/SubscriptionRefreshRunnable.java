/*
 * Posted by SubscribeCheckRunnable after a successful saveSortOrder; it reaches the fragment
 * through that runnable and reloads the feeds.
 */
package com.sellara.polly.ui.subscription;

final class SubscriptionRefreshRunnable implements Runnable {
    final SubscribeCheckRunnable checkRunnable;

    @Override
    public final void run() {
        SubscriptionFragment.reloadFeeds(this.checkRunnable.fragment);
    }

    SubscriptionRefreshRunnable(SubscribeCheckRunnable subscribeCheckRunnable) {
        this.checkRunnable = subscribeCheckRunnable;
    }
}
