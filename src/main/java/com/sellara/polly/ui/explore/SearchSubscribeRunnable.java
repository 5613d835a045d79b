/*
 * Toggles the subscription of one search result row. It reads the feed's subscribed flag when run,
 * not when built, and passes the feed and the row's holder to SearchFragment's unsubscribe or
 * subscribe.
 */
package com.sellara.polly.ui.explore;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.entity.Feed;

/**
 * Subscribes to a found feed, or unsubscribes from it when it is already subscribed.
 */
final class SearchSubscribeRunnable implements Runnable {
    final SearchItemBindAction action;
    final Feed feed;
    final ExplorerFeedVH holder;

    SearchSubscribeRunnable(SearchItemBindAction action, Feed feed, RecyclerView.ViewHolder holder) {
        this.action = action;
        this.feed = feed;
        // The cast happens at construction, so a holder that is not an ExplorerFeedVH throws
        // ClassCastException before the runnable exists.
        this.holder = (ExplorerFeedVH) holder;
    }

    @Override
    public void run() {
        if (feed.getHas()) {
            SearchFragment.accessUnsubscribe(action.fragment, feed, holder);
        } else {
            SearchFragment.accessSubscribe(action.fragment, feed, holder);
        }
    }
}
