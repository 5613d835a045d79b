/*
 * Zero-argument function object returning the DictApi service from ApiManager.createService on
 * each invoke, shared via INSTANCE.
 */
package com.sellara.polly.tasks;

import com.sellara.polly.api.DictApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class DictApiProvider extends Lambda<DictApi> implements Function0<DictApi> {
    public static final DictApiProvider INSTANCE = new DictApiProvider();

    @Override
    @NotNull
    public final DictApi invoke() {
        return ApiManager.INSTANCE.createService(DictApi.class);
    }

    DictApiProvider() {
        super(0);
    }
}
