package com.sellara.polly.ui.favorite;

/**
 * Answers the load-more question with the fragment's hasPendingOps result.
 */
final class FavoriteHasMoreProvider extends b.d.b.j implements b.d.a.a_2 {

    final FavoriteFragment fragment;

    @Override
    public Object b() {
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
