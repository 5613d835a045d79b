/*
 * Immutable result holding Article data, FeedLastArticle entries and min and max integers. It
 * works like ArticlePack, except that both lists are required and typed as ArrayList.
 */
package com.sellara.polly.dto;

import kotlin.jvm.internal.Intrinsics;

import com.sellara.polly.entity.Article;
import com.sellara.polly.entity.FeedLastArticle;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class ArticleSequenceResult {

    @NotNull
    private final ArrayList<Article> data;
    private final int max;
    private final int min;
    @NotNull
    private final ArrayList<FeedLastArticle> feedLastArticles;


    /**
     * Both lists are null-checked and then stored by reference, not copied. min comes before max
     * in the argument list.
     */
    public ArticleSequenceResult(@NotNull ArrayList<FeedLastArticle> feedLastArticles, @NotNull ArrayList<Article> data, int min, int max) {
        Intrinsics.checkParameterIsNotNull(feedLastArticles, "feedLastArticles");
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.feedLastArticles = feedLastArticles;
        this.data = data;
        this.min = min;
        this.max = max;
    }

    @NotNull
    public final ArrayList<Article> getData() {
        return data;
    }

    @NotNull
    public final ArrayList<FeedLastArticle> getFeedLastArticles() {
        return feedLastArticles;
    }

    public final int getMax() {
        return max;
    }

    public final int getMin() {
        return min;
    }
}
