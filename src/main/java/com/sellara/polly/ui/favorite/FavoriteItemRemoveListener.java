/*
 * Click listener that captures a fragment, list position, article and adapter at creation and, on
 * click, calls the fragment's removeItemAt with them, ignoring the clicked view. The captured
 * position is passed as is, not read again from the adapter.
 */
package com.sellara.polly.ui.favorite;

import android.view.View;

import com.sellara.polly.entity.Article;

final class FavoriteItemRemoveListener implements View.OnClickListener {

    final FavoriteFragment fragment;
    final int position;
    final Article article;
    final FavoriteAdapter adapter;

    @Override
    public final void onClick(View it) {
        FavoriteFragment.removeItemAt(this.fragment, this.position, this.article, this.adapter);
    }


    FavoriteItemRemoveListener(FavoriteFragment fragment, int position, Article article,
        FavoriteAdapter adapter) {
        this.fragment = fragment;
        this.position = position;
        this.article = article;
        this.adapter = adapter;
    }
}
