/*
 * Calls saveSortOrder on the display-mode object and, only when the call succeeded and its data is
 * exactly true, posts SubscriptionRefreshRunnable to reload the feeds on the UI handler.
 */
package com.sellara.polly.ui.subscription;

import com.sellara.polly.dto.DataResult;

import kotlin.jvm.internal.Intrinsics;

final class SubscribeCheckRunnable implements Runnable {
    final SubscriptionFragment fragment;

    @Override
    public final void run() {
        DataResult<Boolean> dataResult = SubscriptionFragment.getDisplayMode(this.fragment).saveSortOrder();
        // areEqual treats null data the same as false.
        if (dataResult.getSucceeded() && Intrinsics.areEqual(dataResult.getData(), true)) {
            this.fragment.getUiHandler().post(new SubscriptionRefreshRunnable(this));
        }
    }

    SubscribeCheckRunnable(SubscriptionFragment subscriptionFragment) {
        this.fragment = subscriptionFragment;
    }
}
