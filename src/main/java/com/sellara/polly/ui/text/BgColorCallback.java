/*
 * Receives a background color as a number from a one-argument callback and, outside night mode,
 * stores it on the fragment and reapplies it as the page background.
 */
package com.sellara.polly.ui.text;

import com.sellara.polly.dto.Color2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BgColorCallback extends Lambda implements Function1 {
    final TextFragment activity;

    BgColorCallback(TextFragment activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        onBgColorChanged(((Number) o).intValue());
        return Unit.INSTANCE;
    }

    public final void onBgColorChanged(int color) {
        // While night mode is on, the picked color is dropped and the current background is kept.
        if (!activity.nightMode) {
            activity.bgColor = new Color2(color);
            TextFragment.access$initBgColor(activity, TextFragment.access$getBgColor$p(activity));
        }
    }
}
