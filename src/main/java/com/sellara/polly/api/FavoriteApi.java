/*
 * Retrofit interface for a user's favourite articles. The unversioned list calls page through
 * favourites by date and return DataResult lists of Article. The v2 calls check, add or remove one
 * article and return DataResult2 or MessageResultX. All calls require the token, and the Defaults
 * helpers fill a page size of 20 when it is omitted.
 */
package com.sellara.polly.api;

import com.sellara.polly.dto.DataResult;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.dto.x.MessageResultX;
import com.sellara.polly.entity.Article;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FavoriteApi {
    // Static helpers that fill in the default page size
    final class Defaults {
        @GET("/favorite/old")
        @NotNull public static Call listOldFavorites$default(FavoriteApi $receiver, String flagDateTime, String token, int pageSize, int n, Object object) {
            // A non-null final argument is rejected, so callers must pass null there.
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: old");
            }
            // Example: n = 4 sends pageSize 20 whatever value was passed, while n = 0 keeps the
            // caller's size.
            if ((n & 4) != 0) pageSize = 20;
            return $receiver.listOldFavorites(flagDateTime, token, pageSize);
        }

        @GET("/favorite/last")
        @NotNull public static Call listLastFavorites$default(FavoriteApi $receiver,
                String token, int pageSize, int n, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: last");
            }
            // Here token is bit 1 and pageSize bit 2, so n = 2 sends 20.
            if ((n & 2) != 0) pageSize = 20;
            return $receiver.listLastFavorites(token, pageSize);
        }
    }

    /**
     * flagDateTime is sent as a string query value and is the date from which older favourites are
     * paged.
     */
    @GET("/favorite/old")
    @NotNull Call<DataResult<ArrayList<Article>>> listOldFavorites(@Query("flagDateTime") @NotNull String flagDateTime, @Header("Authorization") @NotNull String token, @Query("pageSize") int pageSize);

    /**
     * Returns the most recent favourites and needs no reference date.
     */
    @GET("/favorite/last")
    @NotNull Call<DataResult<ArrayList<Article>>> listLastFavorites(@Header("Authorization") @NotNull String token, @Query("pageSize") int pageSize);

    /**
     * Unlike the list calls, the check takes the token first and the article id second.
     */
    @GET("v2/favorite/isFavorite")
    @NotNull Call<DataResult2<Boolean>> isFavorite(@Header("Authorization") @NotNull String token, @Query("articleId") int articleId);

    @POST("v2/favorite/add")
    @NotNull Call<MessageResultX> addFavorite(@Query("articleId") int articleId, @Header("Authorization") @NotNull String token);

    @DELETE("v2/favorite/delete")
    @NotNull Call<MessageResultX> deleteFavorite(@Query("articleId") int articleId, @Header("Authorization") @NotNull String token);
}
