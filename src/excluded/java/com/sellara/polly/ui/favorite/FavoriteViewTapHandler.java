package com.sellara.polly.ui.favorite;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * One-argument callback that forwards a tapped view to the fragment's handleViewTap.
 */
final class FavoriteViewTapHandler extends b.d.b.j implements b.d.a.b_2 {

    final FavoriteFragment fragment;

    @Override
    public Object a(Object view) {
        handleViewTap((View) view);
        return b.p.a;
    }

    public final void handleViewTap(@NotNull View it) {
        b.d.b.i.b(it, "it");
        FavoriteFragment.handleViewTap(fragment, it);
    }


    FavoriteViewTapHandler(FavoriteFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
