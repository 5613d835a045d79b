/*
 * Function0 whose invoke returns ApiManager's service for the ExploreApi interface; callers share
 * the one INSTANCE instead of constructing their own.
 */
package com.sellara.polly.tasks;

import com.sellara.polly.api.ExploreApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ExploreApiProvider extends Lambda<ExploreApi> implements Function0<ExploreApi> {
    public static final ExploreApiProvider INSTANCE = new ExploreApiProvider();

    @Override
    @NotNull
    public final ExploreApi invoke() {
        return ApiManager.INSTANCE.createService(ExploreApi.class);
    }

    ExploreApiProvider() {
        super(0);
    }
}
