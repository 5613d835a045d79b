package com.sellara.polly.ui.favorite;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * One-argument callback that forwards the clicked view to the fragment's openLastArticle.
 */
final class FavoriteViewClickHandler extends b.d.b.j implements b.d.a.b_2 {

    final FavoriteFragment fragment;

    @Override
    public Object a(Object view) {
        onViewClick((View) view);
        return b.p.a;
    }

    public final void onViewClick(@NotNull View it) {
        b.d.b.i.b(it, "it");
        FavoriteFragment.openLastArticle(fragment, it);
    }


    FavoriteViewClickHandler(FavoriteFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
