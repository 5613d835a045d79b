package com.sellara.polly.dto.x;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One page request. The index is 1-based.
 */
public final class Page {
    private final int size;
    private final int index;

    public final int getIndex() {
        return index;
    }

    public final int getSize() {
        return size;
    }

    /**
     * Steps by size, so index 3 with size 20 gives offset 40.
     */
    public final int getOffset() {
        return (index - 1) * size;
    }

    public Page(int size, int index) {
        this.size = size;
        this.index = index;
    }

    /**
     * Both defaults apply: size 20, index 1.
     */
    public Page() {
        this(0, 0, 3, null);
    }

    // Default-argument constructor: size defaults to 20, index to 1.
    public Page(int size, int index, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 20 : size, (mask & 2) != 0 ? 1 : index);
    }



}
