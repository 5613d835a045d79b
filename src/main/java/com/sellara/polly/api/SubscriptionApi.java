/*
 * Retrofit interface for the user's feed subscriptions: listing them, checking a URL, subscribing
 * or unsubscribing by feed id, and saving a new order. Every call needs the token in the
 * Authorization header.
 */
package com.sellara.polly.api;

import com.sellara.polly.dto.DataResult;
import com.sellara.polly.dto.MessageResult;
import com.sellara.polly.dto.SortVm;
import com.sellara.polly.entity.Feed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SubscriptionApi {
    @GET("/subscription/all")
    @NotNull Call<DataResult<List<Feed>>> listSubscriptions(@Header("Authorization") @NotNull String token);

    /**
     * The URL is sent as the raw request body rather than a query parameter, so its encoding
     * depends on the converter in use.
     */
    @POST("/subscription/check")
    @NotNull Call<DataResult<Boolean>> checkSubscription(@Body @NotNull String url, @Header("Authorization") @NotNull String token);

    /**
     * Subscribe and unsubscribe share one path and differ only in HTTP method. Both return a bare
     * Boolean, not a wrapped result.
     */
    @POST("/subscription/{id}")
    @NotNull Call<Boolean> subscribe(@Path("id") int id, @Header("Authorization") @NotNull String token);

    @DELETE("/subscription/{id}")
    @NotNull Call<Boolean> unsubscribe(@Path("id") int id, @Header("Authorization") @NotNull String token);

    @POST("/subscription/sort")
    @NotNull Call<MessageResult> sortSubscriptions(@Header("Authorization") @NotNull String token, @Body @NotNull List<SortVm> sortVms);
}
