/*
 * Zero-argument function object whose invoke returns the StatisticApi service produced by
 * ApiManager.createService; shared through INSTANCE.
 */
package com.sellara.polly.tasks;

import com.sellara.polly.api.StatisticApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class StatisticApiProvider extends Lambda<StatisticApi> implements Function0<StatisticApi> {
    public static final StatisticApiProvider INSTANCE = new StatisticApiProvider();

    @Override
    @NotNull
    public final StatisticApi invoke() {
        return ApiManager.INSTANCE.createService(StatisticApi.class);
    }

    StatisticApiProvider() {
        super(0);
    }
}
