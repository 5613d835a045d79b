/*
 * Runnable that calls likeArticle with the captured article's id through the fragment's sort-mode
 * repository. It then posts a FavoriteActionResultRunnable carrying the result to the fragment's
 * handler, so the outcome is shown where that handler runs. Position and adapter are kept only for
 * that follow-up.
 */
package com.sellara.polly.ui.favorite;

import com.sellara.polly.dto.x.MessageResultX;
import com.sellara.polly.entity.Article;

final class FavoriteActionTask implements Runnable {

    final FavoriteFragment fragment;
    final Article article;
    final int position;
    final FavoriteAdapter adapter;

    @Override
    public final void run() {
        MessageResultX result = FavoriteFragment.getSortMode(this.fragment).likeArticle(this.article.getId());
        FavoriteFragment.getHandler(this.fragment).post((Runnable)(new FavoriteActionResultRunnable(this, result)));
    }


    FavoriteActionTask(FavoriteFragment fragment, Article article, int position, FavoriteAdapter adapter) {
        this.fragment = fragment;
        this.article = article;
        this.position = position;
        this.adapter = adapter;
    }
}
