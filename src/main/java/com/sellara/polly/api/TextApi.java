/*
 * Retrofit interface for article body text, addressed by article id in the path: one call returns
 * a TextCount and the other returns the Text itself.
 */
package com.sellara.polly.api;

import com.sellara.polly.dto.TextCount;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.entity.Text;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface TextApi {
    @GET("/v2/text/count/{articleId}")
    @NotNull Call<DataResult2<TextCount>> getTextCount(@Path("articleId") int articleId);

    /**
     * The token is nullable, so Retrofit omits the header when no user is logged in.
     */
    @GET("/v2/text/{articleId}")
    @NotNull Call<DataResult2<Text>> getText(@Path("articleId") int articleId, @Header("Authorization") @Nullable String token);
}
