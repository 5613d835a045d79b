package com.sellara.polly.ui.favorite;

import com.sellara.polly.entity.Article;

import org.jetbrains.annotations.NotNull;

/**
 * Callback given an article, which it passes to the fragment's loadMore to fetch further
 * favourites.
 */
final class FavoriteArticleHandler extends b.d.b.j implements b.d.a.b_2 {

    final FavoriteFragment fragment;

    @Override
    public Object a(Object article) {
        onArticleSelected((Article) article);
        return b.p.a;
    }

    public final void onArticleSelected(@NotNull Article it) {
        b.d.b.i.b(it, "it");
        FavoriteFragment.loadMore(fragment, it);
    }


    FavoriteArticleHandler(FavoriteFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
