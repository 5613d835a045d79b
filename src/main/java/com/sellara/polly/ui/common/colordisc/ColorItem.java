/*
 * Pairs a color int with a checked flag that ColorClickHandler changes as the selection moves.
 */
package com.sellara.polly.ui.common.colordisc;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ColorItem {
    private final int color;
    private boolean checked;

    public final boolean isChecked() {
        return checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final int getColor() {
        return color;
    }

    public ColorItem(int color, boolean checked) {
        this.color = color;
        this.checked = checked;
    }

    /**
     * Bit 2 of mask makes checked default to false.
     */
    public ColorItem(int color, boolean checked, int mask, DefaultConstructorMarker marker) {
        this(color, (mask & 2) != 0 ? false : checked);
    }
}
