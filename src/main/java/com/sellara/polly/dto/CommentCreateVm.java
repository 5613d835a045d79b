/*
 * Carries the fields needed to create a comment: the article id, non-null content and a long id.
 * Only id can change after construction, through setId.
 */
package com.sellara.polly.dto;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CommentCreateVm {

    private final int articleId;
    @NotNull
    private final String content;
    private long id;

    /**
     * content is null-checked before anything is stored; articleId and id accept any value.
     */
    public CommentCreateVm(int articleId, @NotNull String content, long id) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        this.articleId = articleId;
        this.content = content;
        this.id = id;
    }

    public final int getArticleId() {
        return this.articleId;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    // Default-argument bridge: bit 4 of mask means id falls back to 0.
    public CommentCreateVm(int articleId, String content, long id, int mask, DefaultConstructorMarker marker) {
        // For example, mask 4 with id 9 gives id 0, while mask 0 keeps 9.
        this(articleId, content, (mask & 4) != 0 ? 0L : id);
    }

}
