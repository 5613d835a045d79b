package com.sellara.polly.ui.favorite;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Retry callback that runs the fragment's restoreItemAnimator. The view argument is not otherwise
 * used.
 */
final class FavoriteRetryHandler extends b.d.b.j implements b.d.a.b_2 {

    final FavoriteFragment fragment;

    @Override
    public Object a(Object view) {
        onRetryClick((View) view);
        return b.p.a;
    }

    public final void onRetryClick(@NotNull View it) {
        b.d.b.i.b(it, "it");
        FavoriteFragment.restoreItemAnimator(fragment);
    }


    FavoriteRetryHandler(FavoriteFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
