/*
 * Retrofit interface with a home statistic call, whose token may be null so Retrofit omits the
 * header, and a version call whose body is parsed as a Float.
 */
package com.sellara.polly.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface StatisticApi {
    @POST("/statistic/home")
    @NotNull Call<String> getHomeStatistic(@Header("Authorization") @Nullable String token);

    @GET("version")
    @NotNull Call<Float> version();
}
