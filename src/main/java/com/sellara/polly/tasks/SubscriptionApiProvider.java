/*
 * Function0 returning ApiManager.createService's SubscriptionApi service from invoke, so callers
 * holding the shared INSTANCE get the service on demand.
 */
package com.sellara.polly.tasks;

import com.sellara.polly.api.SubscriptionApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SubscriptionApiProvider extends Lambda<SubscriptionApi> implements Function0<SubscriptionApi> {
    public static final SubscriptionApiProvider INSTANCE = new SubscriptionApiProvider();

    @Override
    @NotNull
    public final SubscriptionApi invoke() {
        return ApiManager.INSTANCE.createService(SubscriptionApi.class);
    }

    SubscriptionApiProvider() {
        super(0);
    }
}
