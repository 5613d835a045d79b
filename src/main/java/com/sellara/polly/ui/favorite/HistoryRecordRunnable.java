package com.sellara.polly.ui.favorite;

import com.sellara.polly.entity.History;

/**
 * Inserts a History built from the article id and read percentage captured at creation, through
 * the fragment's load mode.
 */
final class HistoryRecordRunnable implements Runnable {

    final FavoriteFragment fragment;
    final int articleId;
    final float percentage;

    @Override
    public final void run() {
        FavoriteFragment.getLoadMode(this.fragment).saveHistory(new History(this.articleId, this.percentage));
    }


    HistoryRecordRunnable(FavoriteFragment fragment, int articleId, float percentage) {
        this.fragment = fragment;
        this.articleId = articleId;
        this.percentage = percentage;
    }
}
