/*
 * Zero-argument function object that supplies the FavoriteApi service, built by
 * ApiManager.createService whenever invoke runs; one shared INSTANCE.
 */
package com.sellara.polly.tasks;

import com.sellara.polly.api.FavoriteApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FavoriteApiProvider extends Lambda<FavoriteApi> implements Function0<FavoriteApi> {
    public static final FavoriteApiProvider INSTANCE = new FavoriteApiProvider();

    @Override
    @NotNull
    public final FavoriteApi invoke() {
        return ApiManager.INSTANCE.createService(FavoriteApi.class);
    }

    FavoriteApiProvider() {
        super(0);
    }
}
