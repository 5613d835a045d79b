/*
 * Connects the swipe-to-refresh gesture to the fragment's triggerRefresh, so a pull starts the
 * same refresh as RefreshAction.
 */
package com.sellara.polly.ui.article;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ArticleBaseFragment fragment;

    @Override
    public final void onRefresh() {
        ArticleBaseFragment.triggerRefresh(this.fragment);
    }

    RefreshListener(ArticleBaseFragment articleBaseFragment) {
        this.fragment = articleBaseFragment;
    }
}
