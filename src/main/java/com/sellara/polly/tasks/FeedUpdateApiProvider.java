/*
 * Function0 supplying the FeedUpdateApi service: every invoke passes that interface class to
 * ApiManager.createService and returns the result.
 */
package com.sellara.polly.tasks;

import com.sellara.polly.api.FeedUpdateApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FeedUpdateApiProvider extends Lambda<FeedUpdateApi> implements Function0<FeedUpdateApi> {
    public static final FeedUpdateApiProvider INSTANCE = new FeedUpdateApiProvider();

    @Override
    @NotNull
    public final FeedUpdateApi invoke() {
        return ApiManager.INSTANCE.createService(FeedUpdateApi.class);
    }

    /**
     * Arity zero matches Function0, whose invoke takes no arguments.
     */
    FeedUpdateApiProvider() {
        super(0);
    }
}
