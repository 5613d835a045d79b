/*
 * Delayed step of FavoriteRefreshCallback: run reaches the fragment through the callback and calls
 * its disableItemAnimator; the callback posts it 300 ms after rebuilding the list.
 */
package com.sellara.polly.ui.favorite;

final class FavoriteDelayedReloadRunnable implements Runnable {

    final FavoriteRefreshCallback callback;

    @Override
    public final void run() {
        FavoriteFragment.disableItemAnimator(this.callback.fragment);
    }


    FavoriteDelayedReloadRunnable(FavoriteRefreshCallback callback) {
        this.callback = callback;
    }
}
