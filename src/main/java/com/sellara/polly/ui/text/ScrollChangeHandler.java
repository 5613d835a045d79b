/*
 * Scroll listener that starts the jump button animation when the user first scrolls the article.
 */
package com.sellara.polly.ui.text;

import androidx.core.widget.NestedScrollView;

final class ScrollChangeHandler implements NestedScrollView.OnScrollChangeListener {
    final TextFragment activity;

    ScrollChangeHandler(TextFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Reacts only to the first scroll
        if (!activity.jumpButtonPending) {
            // The flag is set before animating and is not cleared here, so later scrolls do
            // nothing.
            activity.jumpButtonPending = true;
            activity.animateJumpButton();
        }
    }
}
