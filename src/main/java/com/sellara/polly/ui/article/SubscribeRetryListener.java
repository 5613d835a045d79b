/*
 * Retry action for a failed subscribe: each tap starts a fresh subscribe request on the fragment
 * held by its SubscribeResultHandler.
 */
package com.sellara.polly.ui.article;

import android.view.View;

final class SubscribeRetryListener implements View.OnClickListener {
    final SubscribeResultHandler owner;

    @Override
    public final void onClick(View it) {
        ArticleSubscriptionFragment.subscribe(this.owner.fragment);
    }

    SubscribeRetryListener(SubscribeResultHandler owner) {
        this.owner = owner;
    }
}
