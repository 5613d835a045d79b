/*
 * Wraps CommentApi calls for listing, adding, deleting and liking comments, runs each through
 * UiHelper and returns its result object. The two list methods share one static AtomicBoolean, so
 * only one comment load runs at a time across both of them. A concurrent caller gets an
 * unsuccessful DataResult at once instead of waiting. The write methods require a logged-in
 * UserSession and otherwise return a failed result without sending a request; when logged in, they
 * pass the session token to the API.
 */
package com.sellara.polly.repo;

import com.sellara.polly.api.CommentApi;
import com.sellara.polly.dto.CommentCreateVm;
import com.sellara.polly.dto.CommentVm;
import com.sellara.polly.dto.DataResult;
import com.sellara.polly.dto.MessageResult;
import com.sellara.polly.tasks.ApiManager;
import com.sellara.polly.tasks.UiHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class CommentRepository {
    /**
     * Set by whichever list call wins compareAndSet, and cleared once that call's request returns.
     */
    private static final AtomicBoolean loading = new AtomicBoolean();
    private final static CommentApi api = ApiManager.INSTANCE.getComment2();

    public static final CommentRepository INSTANCE = new CommentRepository();

    private CommentRepository() {
    }

    @NotNull
    public final DataResult<List<CommentVm>> loadComments(int articleId) {
        // Fails fast with DataResult(false, null, null) while another loadComments or
        // loadCommentsAfter call holds the flag.
        if (!loading.compareAndSet(false, true))
            return new DataResult<>(false, null, null);

        DataResult result = UiHelper.INSTANCE.executeDataResult(CommentApi.Defaults.listLast$default(api, articleId, UserSession.INSTANCE.getToken(), 0, 4, null));
        // Cleared before returning, so the next load can start whether this one succeeded or not.
        loading.set(false);
        return result;
    }


    @NotNull
    public final MessageResult deleteComment(long id) {
        if (!UserSession.INSTANCE.isLoggedIn())
            return new MessageResult(false, null);
        String token = UserSession.INSTANCE.getToken();
        // Even after isLoggedIn has passed, a null token throws NullPointerException here instead
        // of sending a request without a token.
        if (token == null) {
            Intrinsics.throwNpe();
        }
        return UiHelper.INSTANCE.executeMessageResult(api.delete(id, token));
    }

    @NotNull
    public final MessageResult likeComment(long id) {
        if (!UserSession.INSTANCE.isLoggedIn())
            return new MessageResult(false, null);
        String token = UserSession.INSTANCE.getToken();
        if (token == null) {
            Intrinsics.throwNpe();
        }
        return UiHelper.INSTANCE.executeMessageResult(api.like(id, token));
    }

    @NotNull
    public final MessageResult unlikeComment(long id) {
        if (!UserSession.INSTANCE.isLoggedIn())
            return new MessageResult(false, null);
        String token = UserSession.INSTANCE.getToken();
        if (token == null) {
            Intrinsics.throwNpe();
        }
        return UiHelper.INSTANCE.executeMessageResult(api.unlike(id, token));
    }

    @NotNull
    public final DataResult<List<CommentVm>> loadCommentsAfter(int artId, long afterId) {
        if (!loading.compareAndSet(false, true))
            return new DataResult<>(false, null, null);

        // Shares the loading flag with loadComments, so a load of the latest comments and a load
        // of older ones cannot overlap.
        DataResult result = UiHelper.INSTANCE.executeDataResult(CommentApi.Defaults.listOld$default(api, artId, afterId, UserSession.INSTANCE.getToken(), 0, 8, null));
        loading.set(false);
        return result;
    }

    @NotNull
    public final DataResult<Long> createComment(@NotNull CommentCreateVm commentCreateVm) {
        // Throws if the view model is null, before the login check runs.
        Intrinsics.checkNotNullParameter(commentCreateVm, "vm");
        if (!UserSession.INSTANCE.isLoggedIn())
            return new DataResult<>(false, null, null);
        String token = UserSession.INSTANCE.getToken();
        if (token == null) {
            Intrinsics.throwNpe();
        }
        return UiHelper.INSTANCE.executeDataResult(api.add(commentCreateVm, token));
    }

    @NotNull
    public final MessageResult removeComment(long id) {
        if (!UserSession.INSTANCE.isLoggedIn())
            return new MessageResult(false, null);
        String token = UserSession.INSTANCE.getToken();
        if (token == null) {
            Intrinsics.throwNpe();
        }
        // Sends the same api.delete request as deleteComment.
        return UiHelper.INSTANCE.executeMessageResult(api.delete(id, token));
    }
}
