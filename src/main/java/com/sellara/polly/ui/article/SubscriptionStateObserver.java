/*
 * Maps the observed subscription count to the fragment's subscribed flag. Exactly 1 means
 * subscribed, while null, 0 or any other value, such as 2, means not subscribed.
 */
package com.sellara.polly.ui.article;

import androidx.lifecycle.Observer;

final class SubscriptionStateObserver<T> implements Observer<Integer> {
    final ArticleSubscriptionFragment owner;

    @Override
    public final void onChanged(Integer it) {
        ArticleSubscriptionFragment.applySubscribed(this.owner, it != null && it == 1);
    }

    SubscriptionStateObserver(ArticleSubscriptionFragment owner) {
        this.owner = owner;
    }
}
