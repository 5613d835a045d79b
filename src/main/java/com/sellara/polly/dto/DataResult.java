/*
 * Generic result wrapper that pairs a success flag with an optional error message and an optional
 * payload of type T.
 */
package com.sellara.polly.dto;

import org.jetbrains.annotations.Nullable;

/**
 * ordinary return templates
 */
public final class DataResult<T> {

    @Nullable
    private final T data;
    @Nullable
    private final String errorMsg;
    private final boolean succeeded;

    /**
     * No consistency is enforced: any mix of flag, message and data is accepted, so callers must
     * check succeeded before relying on the other two.
     */
    public DataResult(boolean succeeded, @Nullable String errorMsg, @Nullable T data) {
        this.succeeded = succeeded;
        this.errorMsg = errorMsg;
        this.data = data;
    }

    @Nullable
    public final T getData() {
        return this.data;
    }

    @Nullable
    public final String getErrorMsg() {
        return this.errorMsg;
    }

    public final boolean getSucceeded() {
        return this.succeeded;
    }
}
