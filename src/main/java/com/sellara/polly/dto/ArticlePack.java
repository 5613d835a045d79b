/*
 * Immutable holder for a page of articles: a required list of Article, an optional list of
 * FeedLastArticle, and min and max integers. The constructor rejects a null data list but accepts
 * a null feedLastArticles, and each getter returns its stored value unchanged.
 */
package com.sellara.polly.dto;

import kotlin.jvm.internal.Intrinsics;

import com.sellara.polly.entity.Article;
import com.sellara.polly.entity.FeedLastArticle;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ArticlePack {

    @NotNull
    private final List<Article> data;
    @Nullable
    private final List<FeedLastArticle> feedLastArticles;
    private final int max;
    private final int min;

    /**
     * Arguments arrive in a different order from the fields. The lists are stored by reference, so
     * later changes made by the caller show through the getters.
     */
    public ArticlePack(@Nullable List<FeedLastArticle> feedLastArticles, @NotNull List<Article> data, int min, int max) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.feedLastArticles = feedLastArticles;
        this.data = data;
        this.min = min;
        this.max = max;
    }

    @NotNull
    public final List<Article> getData() {
        return data;
    }

    @Nullable
    public final List<FeedLastArticle> getFeedLastArticles() {
        return feedLastArticles;
    }

    public final int getMax() {
        return max;
    }

    public final int getMin() {
        return min;
    }
}
