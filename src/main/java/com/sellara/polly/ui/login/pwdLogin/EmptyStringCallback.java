/*
 * Kotlin one-argument function object that accepts a string, ignores it and returns Unit; one
 * shared instance is built in the static initializer.
 */
package com.sellara.polly.ui.login.pwdLogin;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class EmptyStringCallback extends Lambda implements Function1 {
    public static final EmptyStringCallback instance;

    public Object invoke(Object arg) {
        this.ignore((String) arg);
        return Unit.INSTANCE;
    }

    /**
     * The body is empty, so whatever string is passed, null included, is dropped.
     */
    public final void ignore(@Nullable String it) {
    }

    EmptyStringCallback() {
        super(1);
    }

    static {
        EmptyStringCallback callback = new EmptyStringCallback();
        instance = callback;
    }
}
