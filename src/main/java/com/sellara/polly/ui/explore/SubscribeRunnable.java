/*
 * Toggles one feed's subscription from the newest list. run reads the feed's current flag and
 * makes the matching repository call. It then posts an update task to the fragment's handler,
 * carrying the success flag, the row's holder and the feed, so the row changes on that handler's
 * thread.
 */
package com.sellara.polly.ui.explore;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.entity.Feed;
import com.sellara.polly.repo.FeedRepository;

/**
 * Subscribes to a newest feed, or unsubscribes from it when it is already subscribed, then posts
 * the result to the list.
 */
final class SubscribeRunnable implements Runnable {
    final FeedItemClickHandler handler;
    final Feed feed;
    final ExplorerFeedVH holder;

    SubscribeRunnable(FeedItemClickHandler handler, Feed feed, RecyclerView.ViewHolder holder) {
        this.handler = handler;
        this.feed = feed;
        // The cast happens here, so a holder of another type fails when this object is built
        // rather than later, in run.
        this.holder = (ExplorerFeedVH) holder;
    }

    @Override
    public void run() {
        NewestFragment fragment = handler.fragment;
        if (feed.getHas()) {
            boolean succeeded = FeedRepository.INSTANCE.removeFeed(feed.getId());
            fragment.handler.post(new UnsubscribeUpdateTask(fragment, succeeded, holder, feed));
        } else {
            boolean succeeded = FeedRepository.INSTANCE.increaseFeedWeight(feed);
            fragment.handler.post(new SubscribeUpdateTask(fragment, succeeded, holder, feed));
        }
    }
}
