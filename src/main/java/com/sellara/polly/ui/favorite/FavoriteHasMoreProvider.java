/*
 * Zero-argument Boolean supplier whose answer is the fragment's hasPendingOps, read fresh on every
 * call; invoke boxes the value from hasMoreItems.
 */
package com.sellara.polly.ui.favorite;

final class FavoriteHasMoreProvider extends kotlin.jvm.internal.Lambda<Boolean> implements kotlin.jvm.functions.Function0<Boolean> {

    final FavoriteFragment fragment;

    @Override
    public Boolean invoke() {
        return hasMoreItems();
    }

    public final boolean hasMoreItems() {
        return FavoriteFragment.hasPendingOps(fragment);
    }


    FavoriteHasMoreProvider(FavoriteFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
