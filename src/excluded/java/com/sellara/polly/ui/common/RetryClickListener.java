package com.sellara.polly.ui.common;

import android.view.View;

import b.p;

final class RetryClickListener implements View.OnClickListener {
    final LoadMoreViewHolder owner;

    @Override
    public final void onClick(View view) {
        b.d.a.b_2 onRetry = LoadMoreViewHolder.getOnRetry(this.owner);
        if (onRetry != null) {
            b.d.b.i.a(view, "it");
            p result = (p) onRetry.a(view);
        }
        // Switches to loading even when there is no retry callback, and only after the callback
        // has returned.
        this.owner.showLoading();
    }

    RetryClickListener(LoadMoreViewHolder loadMoreViewHolder) {
        this.owner = loadMoreViewHolder;
    }
}
