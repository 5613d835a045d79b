/*
 * Retry action for a failed unsubscribe: each tap starts a new unsubscribe request on the fragment
 * held by its UnsubscribeResultHandler.
 */
package com.sellara.polly.ui.article;

import android.view.View;

final class UnsubscribeRetryListener implements View.OnClickListener {
    final UnsubscribeResultHandler owner;

    @Override
    public final void onClick(View it) {
        ArticleSubscriptionFragment.unsubscribe(this.owner.fragment);
    }

    UnsubscribeRetryListener(UnsubscribeResultHandler owner) {
        this.owner = owner;
    }
}
