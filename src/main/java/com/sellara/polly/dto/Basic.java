/*
 * Mutable holder for an optional list of explanation strings; explains starts as null until
 * setExplains is called, and it may be set back to null.
 */
package com.sellara.polly.dto;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class Basic {

    @Nullable
    private ArrayList<String> explains;

    @Nullable
    public final ArrayList<String> getExplains() {
        return explains;
    }

    public final void setExplains(@Nullable ArrayList<String> explains) {
        this.explains = explains;
    }
}
