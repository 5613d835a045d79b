/*
 * Holds a status code and an optional message, and reads the code the same way as DataResultNext:
 * 1 or 2 is success, 2 also means nothing changed, and 10 means login required. The class is not
 * final and carries no payload. The Companion builds the network-error and login-required results.
 */
package com.sellara.polly.dto.next;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Result {
    public static final Companion Companion = new Companion(null);

    private int code;

    @Nullable
    private String message;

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

    public final boolean isSuccess() {
        return this.code == 1 || this.code == 2;
    }

    public final boolean getNothingChanged() {
        return this.code == 2;
    }

    public final boolean getRequireLogin() {
        return this.code == 10;
    }

    public Result(int code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }

    // Default-argument constructor: bit 1 of the mask defaults message to null
    public Result(int code, String message, int mask, DefaultConstructorMarker marker) {
        // Mask 2 sets bit 1, so the message becomes null whatever was passed; mask 0 keeps it.
        this(code, (mask & 2) != 0 ? null : message);
    }

    /**
     * Leaves code 0 and a null message, so isSuccess returns false.
     */
    public Result() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final Result networkError() {
            return new Result(0, "网络错误！");
        }

        @NotNull
        public final Result requireLogin() {
            return new Result(10, "需要登录！");
        }
    }
}
