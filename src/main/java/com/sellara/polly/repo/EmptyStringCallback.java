/*
 * Serves as a Retrofit callback for requests whose outcome is not needed. The response path and
 * the failure path each only check their arguments for null and then discard them, so an enqueued
 * request completes without any further effect.
 */
package com.sellara.polly.repo;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EmptyStringCallback implements Callback<String> {
    EmptyStringCallback() {

    }

    @Override
    public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
