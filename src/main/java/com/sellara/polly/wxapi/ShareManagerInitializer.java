/*
 * Supplies the zero-argument factory that WXShareManager's lazy holder calls to build its single
 * shared manager; one stateless Instance is created when the class initializes and is reused.
 */
package com.sellara.polly.wxapi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ShareManagerInitializer extends Lambda<WXShareManager> implements Function0<WXShareManager> {
    public static final ShareManagerInitializer Instance;

    @Override
    @NotNull
    public final WXShareManager invoke() {
        return new WXShareManager(null);
    }

    ShareManagerInitializer() {
        super(0);
    }

    static {
        ShareManagerInitializer shareManagerInitializer = new ShareManagerInitializer();
        Instance = shareManagerInitializer;
    }
}
