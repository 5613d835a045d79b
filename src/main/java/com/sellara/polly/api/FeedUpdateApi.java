/*
 * Retrofit interface that syncs feed update state with the server. updateCount posts the locally
 * known last articles per feed and receives counts per feed. newestArticles posts subscribed feed
 * ids and receives the newest article record of each feed.
 */
package com.sellara.polly.api;

import com.sellara.polly.dto.FeedLastCount;
import com.sellara.polly.entity.FeedLastArticle;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedUpdateApi {
    @POST("/feed/update-count")
    @NotNull Call<List<FeedLastCount>> updateCount(@Body @NotNull List<FeedLastArticle> vm);

    @POST("/feed/newest-article")
    @NotNull Call<List<FeedLastArticle>> newestArticles(@Body @NotNull List<Integer> subscribedIds);
}
