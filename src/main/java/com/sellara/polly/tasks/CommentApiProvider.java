/*
 * Supplies a CommentApi service on each invoke by delegating to ApiManager.createService with that
 * interface.
 */
package com.sellara.polly.tasks;

import com.sellara.polly.api.CommentApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Shared through INSTANCE.
 */
final class CommentApiProvider extends Lambda<CommentApi> implements Function0<CommentApi> {
    public static final CommentApiProvider INSTANCE = new CommentApiProvider();

    @Override
    @NotNull
    public final CommentApi invoke() {
        return ApiManager.INSTANCE.createService(CommentApi.class);
    }

    CommentApiProvider() {
        super(0);
    }
}
