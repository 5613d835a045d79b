/*
 * Runs the subscribe work passed to UiHelper.runAsync: it reads the fragment's feed and returns
 * the boolean from FeedRepository.increaseFeedWeight. SubscribeResultHandler turns that boolean
 * into success or failure feedback.
 */
package com.sellara.polly.ui.article;

import com.sellara.polly.entity.Feed;
import com.sellara.polly.repo.FeedRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SubscribeTask extends Lambda implements Function0 {
    final ArticleSubscriptionFragment fragment;

    @Override
    public Object invoke() {
        return this.subscribe();
    }

    public final boolean subscribe() {
        FeedRepository repository = FeedRepository.INSTANCE;
        // The feed is read on every run, so a retry uses whatever feed the fragment holds at that
        // time.
        Feed feed = ArticleSubscriptionFragment.getFeed(this.fragment);
        return repository.increaseFeedWeight(feed);
    }

    SubscribeTask(ArticleSubscriptionFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
