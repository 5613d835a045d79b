/*
 * Retrofit interface for paging article sequences, each returning a DataResult2 that wraps an
 * ArticleSequenceResult. The all- variants take a MultiFeedQueryVm listing several feed ids, and
 * the others take a SingleFeedQueryVm for one feed. Both carry the article id to page from.
 */
package com.sellara.polly.api;

import com.sellara.polly.dto.ArticleSequenceResult;
import com.sellara.polly.dto.MultiFeedQueryVm;
import com.sellara.polly.dto.SingleFeedQueryVm;
import com.sellara.polly.dto.x.DataResult2;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ArticleApi {
    @POST("v2/article/all-old")
    @NotNull Call<DataResult2<ArticleSequenceResult>> listAllOld(@Body @NotNull MultiFeedQueryVm vm);

    @POST("v2/article/old")
    @NotNull Call<DataResult2<ArticleSequenceResult>> listOld(@Body @NotNull SingleFeedQueryVm vm);

    @POST("v2/article/all-newest")
    @NotNull Call<DataResult2<ArticleSequenceResult>> listAllNewest(@Body @NotNull MultiFeedQueryVm vm);

    @POST("v2/article/newest")
    @NotNull Call<DataResult2<ArticleSequenceResult>> listNewest(@Body @NotNull SingleFeedQueryVm vm);
}
