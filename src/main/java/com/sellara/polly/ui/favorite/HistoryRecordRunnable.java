package com.sellara.polly.ui.favorite;

import com.sellara.polly.entity.History;

/**
 * Inserts a History built from the position and score captured at creation, through the fragment's
 * load mode.
 */
final class HistoryRecordRunnable implements Runnable {

    final FavoriteFragment fragment;
    final int position;
    final float score;

    @Override
    public final void run() {
        FavoriteFragment.getLoadMode(this.fragment).saveHistory(new History(this.position, this.score));
    }


    HistoryRecordRunnable(FavoriteFragment fragment, int position, float score) {
        this.fragment = fragment;
        this.position = position;
        this.score = score;
    }
}
