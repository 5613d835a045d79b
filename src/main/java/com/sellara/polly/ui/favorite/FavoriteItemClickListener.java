/*
 * Click listener that captures a fragment, list position, article and adapter at creation and, on
 * click, calls the fragment's retryDelete with them, ignoring the clicked view. The captured
 * position is passed as is, not read again from the adapter.
 */
package com.sellara.polly.ui.favorite;

import android.view.View;

import com.sellara.polly.entity.Article;

final class FavoriteItemClickListener implements View.OnClickListener {

    final FavoriteFragment fragment;
    final int position;
    final Article article;
    final FavoriteAdapter adapter;

    @Override
    public final void onClick(View it) {
        FavoriteFragment.retryDelete(this.fragment, this.position, this.article, this.adapter);
    }

    FavoriteItemClickListener(FavoriteFragment fragment, int position, Article article,
        FavoriteAdapter adapter) {
        this.fragment = fragment;
        this.position = position;
        this.article = article;
        this.adapter = adapter;
    }
}
