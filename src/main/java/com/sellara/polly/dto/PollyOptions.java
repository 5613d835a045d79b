/*
 * Holds one mutable option flag, showRssTag.
 */
package com.sellara.polly.dto;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PollyOptions {
    private boolean showRssTag;

    public final boolean getShowRssTag() {
        return this.showRssTag;
    }

    public final void setShowRssTag(boolean showRssTag) {
        this.showRssTag = showRssTag;
    }

    public PollyOptions(boolean showRssTag) {
        this.showRssTag = showRssTag;
    }

    // Default-argument constructor: bit 0 of the mask selects the default value (true)
    public PollyOptions(boolean showRssTag, int mask, DefaultConstructorMarker marker) {
        // For example, mask 1 has bit 0 set, so the passed value is ignored and showRssTag becomes
        // true; mask 0 keeps the passed value.
        this((mask & 1) != 0 ? true : showRssTag);
    }

    /**
     * The no-argument constructor therefore yields showRssTag true, not false, even though it
     * passes false.
     */
    public PollyOptions() {
        this(false, 1, null);
    }
}
