/*
 * Wraps a status code, an optional message and an optional payload of type E, and derives state
 * from the code. Codes 1 and 2 count as success, 2 also means nothing changed, 10 means login
 * required, and any other code is a failure. The Companion builds preset results for loading,
 * network errors and required login.
 */
package com.sellara.polly.dto.next;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DataResultNext<E> {
    public static final Companion Companion = new Companion(null);

    private int code;

    @Nullable
    private String message;

    @Nullable
    private E data;

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    @Nullable
    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public final E getData() {
        return this.data;
    }

    public final void setData(@Nullable E data) {
        this.data = data;
    }

    /**
     * For example, code 2 gives isSuccess true and getNothingChanged true, while code 10 gives
     * isSuccess false, isFail true and getRequireLogin true.
     */
    public final boolean isSuccess() {
        return this.code == 1 || this.code == 2;
    }

    public final boolean isFail() {
        return !this.isSuccess();
    }

    public final boolean getNothingChanged() {
        return this.code == 2;
    }

    public final boolean getRequireLogin() {
        return this.code == 10;
    }

    public DataResultNext(int code, @Nullable String message, @Nullable E data) {
        super();
        this.code = code;
        this.message = message;
        this.data = data;
    }

    // Default-argument constructor: bit 1 defaults message, bit 2 defaults data
    @SuppressWarnings("unchecked")
    public DataResultNext(int code, String message, Object data, int mask, DefaultConstructorMarker marker) {
        // Mask 4 sets bit 2, so data becomes null whatever was passed; mask 6 would also drop the
        // message. The cast to E is unchecked.
        this(code, (mask & 2) != 0 ? null : message, (E) ((mask & 4) != 0 ? null : data));
    }

    /**
     * Leaves code 0 with a null message and null data, which isSuccess reports as a failure.
     */
    public DataResultNext() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final <E> DataResultNext<E> loading() {
            // Uses code 0, a fixed message and mask 4, so data is null; loading and networkError
            // differ only in their message text.
            return new DataResultNext<>(0, "正在加载！", null, 4, null);
        }

        @NotNull
        public final <E> DataResultNext<E> networkError() {
            return new DataResultNext<>(0, "网络错误！", null, 4, null);
        }

        @NotNull
        public final <E> DataResultNext<E> requireLogin() {
            return new DataResultNext<>(10, "需要登录！", null, 4, null);
        }
    }
}
