/*
 * Carries the parameters of a paged article query over several feeds: feed ids, an article id, a
 * page size and the isLookDown flag. Every field is final and has no setter, so the values are
 * fixed at construction.
 */
package com.sellara.polly.dto;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 多个feed的文章的分页查询
 */

public final class MultiFeedQueryVm2 {
    @NotNull
    private final List<Integer> feedIds;

    private final int articleId;

    private final int pageSize;

    private final boolean isLookDown;

    /**
     * Only feedIds is null-checked, and the list reference is stored as passed, so later changes
     * to that list show through getFeedIds.
     */
    public MultiFeedQueryVm2(@NotNull List<Integer> feedIds, int articleId, int pageSize, boolean isLookDown) {
        Intrinsics.checkNotNullParameter(feedIds, "feedIds");
        this.feedIds = feedIds;
        this.articleId = articleId;
        this.pageSize = pageSize;
        this.isLookDown = isLookDown;
    }

    @NotNull
    public final List<Integer> getFeedIds() {
        return this.feedIds;
    }

    public final int getArticleId() {
        return this.articleId;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final boolean isLookDown() {
        return this.isLookDown;
    }
}
