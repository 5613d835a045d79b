/*
 * Holds an integer result code from Code and an optional message. getSucceeded treats codes 1 and
 * 2 as success and every other code as failure, including FailNeedLogin. The static Companion
 * builds the failure results.
 */
package com.sellara.polly.dto.x;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageResultX {
    private final int code;

    @Nullable
    private final String message;

    /**
     * Only Succeeded (1) and SucceededAndWarn (2) give true; Fail (0), FailNeedLogin (3) and any
     * unknown code, such as 7, give false.
     */
    public final boolean getSucceeded() {
        int i = this.code;
        return i == 1 || i == 2;
    }

    public MessageResultX(int code, @Nullable String message) {
        this.code = code;
        this.message = message;
    }

    // Default-argument constructor: bit 2 of the mask leaves the message null.
    public MessageResultX(int code, String message, int mask, DefaultConstructorMarker marker) {
        this(code, (mask & 2) != 0 ? null : message);
    }

    public final int getCode() {
        return code;
    }


    @Nullable
    public final String getMessage() {
        return this.message;
    }


    public static final class Companion {
        private Companion() {
        }


        /**
         * Both no-message factories leave the message null, so callers must handle a null
         * getMessage.
         */
        @NotNull
        public final MessageResultX fail() {
            return new MessageResultX(Code.Fail, null);
        }

        @NotNull
        public final MessageResultX fail(@Nullable String message) {
            return new MessageResultX(Code.Fail, message);
        }

        @NotNull
        public final MessageResultX failNeedLogin() {
            return new MessageResultX(Code.FailNeedLogin, null);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Single shared Companion; the marker argument is passed null and is ignored.
     */
    public final static Companion Companion = new Companion(null);


}
