/*
 * Posted by FeedFetchRunnable when the count list is null or empty, and ends by stopping the
 * refresh indicator.
 */
package com.sellara.polly.ui.subscription;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class FeedLoadFailedRunnable implements Runnable {
    final List feeds;
    final FeedFetchRunnable fetchRunnable;

    @Override
    public final void run() {
        // Only a null list counts as a failure and shows a short toast; an empty list just stops
        // refreshing.
        if (this.feeds == null) {
            Context context = this.fetchRunnable.fragment.getContext();
            if (context != null) {
                Toast.makeText(context, "更新数量失败", Toast.LENGTH_SHORT).show();
            } else {
                // With no context this throws before the refresh indicator is turned off.
                Intrinsics.throwNpe();
                throw null;
            }
        }
        SubscriptionFragment.getRefresher(this.fetchRunnable.fragment).setRefreshing(false);
    }

    FeedLoadFailedRunnable(FeedFetchRunnable feedFetchRunnable, List list) {
        this.fetchRunnable = feedFetchRunnable;
        this.feeds = list;
    }
}
