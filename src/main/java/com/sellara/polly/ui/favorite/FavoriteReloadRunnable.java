/*
 * Runnable whose run calls disableItemAnimator on the captured fragment.
 */
package com.sellara.polly.ui.favorite;

final class FavoriteReloadRunnable implements Runnable {

    final FavoriteFragment fragment;

    @Override
    public final void run() {
        FavoriteFragment.disableItemAnimator(this.fragment);
    }


    FavoriteReloadRunnable(FavoriteFragment fragment) {
        this.fragment = fragment;
    }
}
