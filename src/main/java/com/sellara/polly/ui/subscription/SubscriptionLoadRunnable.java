/*
 * Task that calls syncFeeds on the fragment's display-mode object; it posts nothing back to the UI
 * handler.
 */
package com.sellara.polly.ui.subscription;

final class SubscriptionLoadRunnable implements Runnable {
    final SubscriptionFragment fragment;

    @Override
    public final void run() {
        SubscriptionFragment.getDisplayMode(this.fragment).syncFeeds();
    }

    SubscriptionLoadRunnable(SubscriptionFragment subscriptionFragment) {
        this.fragment = subscriptionFragment;
    }
}
