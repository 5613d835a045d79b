/*
 * Runnable that calls unlikeArticle with the captured article's id through the fragment's
 * sort-mode repository. It then posts a FavoriteResultRunnable carrying the result to the
 * fragment's handler. The repository call runs on whatever thread runs this task; only the
 * follow-up goes through the handler.
 */
package com.sellara.polly.ui.favorite;

import com.sellara.polly.dto.x.MessageResultX;
import com.sellara.polly.entity.Article;

final class FavoriteToggleTask implements Runnable {

    final FavoriteFragment fragment;
    final Article article;
    final int position;
    final FavoriteAdapter adapter;


    @Override
    public final void run() {
        MessageResultX result = FavoriteFragment.getSortMode(fragment).unlikeArticle(this.article.getId());
        FavoriteFragment.getHandler(fragment).post((Runnable)(new FavoriteResultRunnable(this, result)));
    }


    FavoriteToggleTask(FavoriteFragment fragment, Article article, int position, FavoriteAdapter adapter) {
        this.fragment = fragment;
        this.article = article;
        this.position = position;
        this.adapter = adapter;
    }
}
