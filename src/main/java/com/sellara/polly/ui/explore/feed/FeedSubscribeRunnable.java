package com.sellara.polly.ui.explore.feed;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.entity.Feed;
import com.sellara.polly.repo.FeedRepository;
import com.sellara.polly.ui.explore.ExplorerFeedVH;

/**
 * Subscribes to a feed of the subject, or unsubscribes from it when it is already subscribed, then
 * posts the result to the list.
 */
final class FeedSubscribeRunnable implements Runnable {
    final FeedItemBindAction action;
    final Feed feed;
    final ExplorerFeedVH holder;

    FeedSubscribeRunnable(FeedItemBindAction action, Feed feed, RecyclerView.ViewHolder holder) {
        this.action = action;
        this.feed = feed;
        this.holder = (ExplorerFeedVH) holder;
    }

    @Override
    public void run() {
        FeedBySubjectFragment fragment = action.fragment;
        if (feed.getHas()) {
            boolean succeeded = FeedRepository.INSTANCE.removeFeed(feed.getId());
            fragment.handler.post(new FeedUnsubscribeTask(fragment, succeeded, holder, feed));
        } else {
            boolean succeeded = FeedRepository.INSTANCE.increaseFeedWeight(feed);
            fragment.handler.post(new FeedSubscribeTask(fragment, succeeded, holder, feed));
        }
    }
}
