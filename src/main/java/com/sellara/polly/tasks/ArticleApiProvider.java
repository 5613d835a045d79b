/*
 * Function object with no arguments; invoke asks ApiManager.createService for the ArticleApi
 * interface and returns that service, and the single INSTANCE is shared.
 */
package com.sellara.polly.tasks;

import com.sellara.polly.api.ArticleApi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ArticleApiProvider extends Lambda<ArticleApi> implements Function0<ArticleApi> {
    public static final ArticleApiProvider INSTANCE = new ArticleApiProvider();

    @Override
    @NotNull
    public final ArticleApi invoke() {
        return ApiManager.INSTANCE.createService(ArticleApi.class);
    }

    ArticleApiProvider() {
        super(0);
    }
}
