/*
 * Retrofit interface for article comments: paged listing, adding, liking, unliking and deleting.
 * The list calls accept a null token, and Retrofit leaves out a header whose value is null, so
 * comments can be listed without logging in. The Defaults helpers let callers omit pageSize, which
 * then becomes 20.
 */
package com.sellara.polly.api;

import com.sellara.polly.dto.CommentCreateVm;
import com.sellara.polly.dto.CommentVm;
import com.sellara.polly.dto.DataResult;
import com.sellara.polly.dto.MessageResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommentApi {
    // Static helpers that fill in the default page size
    final class Defaults {
        @GET("/comment/list-old")
        @NotNull public static Call listOld$default(CommentApi $receiver,
                int articleId, long flagCommentId, String authorization, int pageSize, int n, Object object) {
            // A non-null last argument is refused with UnsupportedOperationException, so only null
            // is accepted there.
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listOld");
            }
            // Example: n = 8 replaces any passed pageSize with 20, while n = 0 keeps the caller's
            // value.
            if ((n & 8) != 0) pageSize = 20;
            return $receiver.listOld(articleId, flagCommentId, authorization, pageSize);
        }

        @GET("/comment/list-last")
        @NotNull public static Call listLast$default(CommentApi $receiver, int articleId, String authorization, int pageSize, int n, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listLast");
            }
            if ((n & 4) != 0) pageSize = 20;
            return $receiver.listLast(articleId, authorization, pageSize);
        }
    }

    /**
     * Returns the page of comments that follows flagCommentId on the given article, at most
     * pageSize items.
     */
    @GET("/comment/list-old")
    @NotNull Call<DataResult<List<CommentVm>>> listOld(@Query("articleId") int articleId,
                                             @Query("flagCommentId") long flagCommentId,
                                             @Header("Authorization") @Nullable String token,
                                             @Query("pageSize") int pageSize);

    /**
     * Returns the latest comments of the article, with no reference comment id needed.
     */
    @GET("/comment/list-last")
    @NotNull Call<DataResult<List<CommentVm>>> listLast(@Query("articleId") int articleId,
                                             @Header("Authorization") @Nullable String token,
                                             @Query("pageSize") int pageSize);

    @POST("/comment/add")
    @NotNull Call<DataResult<Long>> add(@Body @NotNull CommentCreateVm vm, @Header("Authorization") @NotNull String token);

    @POST("/comment/like")
    @NotNull Call<MessageResult> like(@Query("commentId") long commentId, @Header("Authorization") @NotNull String token);

    /**
     * Unliking uses DELETE on a separate path rather than toggling through the like endpoint.
     */
    @DELETE("/comment/unlike")
    @NotNull Call<MessageResult> unlike(@Query("commentId") long commentId, @Header("Authorization") @NotNull String token);

    @DELETE("/comment/delete")
    @NotNull Call<MessageResult> delete(@Query("id") long id, @Header("Authorization") @NotNull String token);
}
