package com.sellara.polly.ui.favorite;

import android.view.View;

import com.sellara.polly.entity.Article;

import org.jetbrains.annotations.NotNull;

/**
 * Two-argument click callback that passes both the clicked view and its article to the fragment to
 * open that article.
 */
final class FavoriteArticleClickHandler extends b.d.b.j implements b.d.a.c_2 {

    final FavoriteFragment fragment;

    @Override
    public Object a(Object view, Object article) {
        onArticleClick((View) view, (Article) article);
        return b.p.a;
    }

    public final void onArticleClick(@NotNull View view, @NotNull Article article) {
        b.d.b.i.b(view, "view");
        b.d.b.i.b(article, "article");
        FavoriteFragment.openArticleFromView(fragment, view, article);
    }


    FavoriteArticleClickHandler(FavoriteFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
