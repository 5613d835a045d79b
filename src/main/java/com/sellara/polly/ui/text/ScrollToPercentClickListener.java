/*
 * Click listener that smoothly scrolls the article back to the saved reading percentage.
 */
package com.sellara.polly.ui.text;

import android.view.View;

import kotlin.math.MathKt;

final class ScrollToPercentClickListener implements View.OnClickListener {
    final TextFragment activity;

    ScrollToPercentClickListener(TextFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Target y is the scroll range times the percentage over 100, rounded, e.g. 40 percent of
        // 3000 gives 1200.
        TextFragment.access$getScrollView$p(activity).smoothScrollTo(
                0,
                MathKt.roundToInt(TextFragment.access$getScrollView$p(activity).computeVerticalScrollRange()
                        * (activity.getPercentage() / 100.0f))
        );
    }
}
