/*
 * Runs the unsubscribe work passed to UiHelper.runAsync: it takes the fragment's feed id and
 * returns the boolean from FeedRepository.removeFeed for UnsubscribeResultHandler. Unlike
 * SubscribeTask, it passes only the id rather than the whole Feed.
 */
package com.sellara.polly.ui.article;

import com.sellara.polly.repo.FeedRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UnsubscribeTask extends Lambda implements Function0 {
    final ArticleSubscriptionFragment fragment;

    @Override
    public Object invoke() {
        return this.unsubscribe();
    }

    public final boolean unsubscribe() {
        FeedRepository repository = FeedRepository.INSTANCE;
        // getFeed throws if the fragment has no feed yet.
        int feedId = ArticleSubscriptionFragment.getFeed(this.fragment).getId();
        return repository.removeFeed(feedId);
    }

    UnsubscribeTask(ArticleSubscriptionFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
