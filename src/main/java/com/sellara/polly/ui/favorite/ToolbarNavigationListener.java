/*
 * Click listener that ends the favorites fragment's activity by calling finish.
 */
package com.sellara.polly.ui.favorite;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's Up button closes the favorites screen.
 */
final class ToolbarNavigationListener implements View.OnClickListener {
    final FavoriteFragment fragment;

    ToolbarNavigationListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // This is null when the fragment is no longer attached, and the tap then does nothing.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
