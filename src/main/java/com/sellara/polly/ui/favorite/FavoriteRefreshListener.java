/*
 * Swipe-refresh listener that calls the fragment's restoreItemAnimator when a refresh gesture
 * fires, and does nothing else.
 */
package com.sellara.polly.ui.favorite;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

final class FavoriteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FavoriteFragment fragment;

    @Override
    public final void onRefresh() {
        FavoriteFragment.restoreItemAnimator(this.fragment);
    }


    FavoriteRefreshListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }
}
