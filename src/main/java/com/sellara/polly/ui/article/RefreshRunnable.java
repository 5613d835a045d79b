/*
 * Turns on the refresh spinner only if the fragment still reports a refresh in progress when this
 * runs, so a refresh that has already ended shows none.
 */
package com.sellara.polly.ui.article;

final class RefreshRunnable implements Runnable {
    final ArticleBaseFragment fragment;

    @Override
    public final void run() {
        if (ArticleBaseFragment.isRefreshing(this.fragment)) {
            ArticleBaseFragment.getRefresher(this.fragment).setRefreshing(true);
        }
    }

    RefreshRunnable(ArticleBaseFragment articleBaseFragment) {
        this.fragment = articleBaseFragment;
    }
}
