/*
 * View model for one displayed comment: its ids, author names and avatar, content, a formatted
 * creation time and like state. The ids, names, avatar and content are fixed at construction.
 * createTimeString, likeCount and like can be updated in place through their setters.
 * getDisplayName and getAvatarOrDefault derive display values with fallbacks for missing data.
 */
package com.sellara.polly.dto;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommentVm {
    private final long id;
    private final long userId;
    @NotNull
    private final String userName;
    @NotNull
    private String createTimeString;
    private int likeCount;
    @Nullable
    private final String avatar;
    @NotNull
    private final String content;
    private boolean like;
    @Nullable
    private final String nickName;

    /**
     * userName, createTimeString and content must be non-null; avatar and nickName may be null and
     * are handled by the fallback getters.
     */
    public CommentVm(long id, long userId, @NotNull String userName, @NotNull String createTimeString, int likeCount, @Nullable String avatar, @NotNull String content, boolean like, @Nullable String nickName) {
        Intrinsics.checkParameterIsNotNull(userName, "userName");
        Intrinsics.checkParameterIsNotNull(createTimeString, "createTimeString");
        Intrinsics.checkParameterIsNotNull(content, "content");
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.createTimeString = createTimeString;
        this.likeCount = likeCount;
        this.avatar = avatar;
        this.content = content;
        this.like = like;
        this.nickName = nickName;
    }

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    @NotNull
    public final String getAvatarOrDefault() {
        // A null avatar is replaced by a fixed default image URL; any non-null value is returned
        // as is.
        return this.avatar == null ? "https://assets.example/images/default_avatar_small.jpg" : this.avatar;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    @NotNull
    public final String getCreateTimeString() {
        return this.createTimeString;
    }

    @NotNull
    public final String getDisplayName() {
        // nickName wins whenever it is non-null. Otherwise userName is returned, which the
        // constructor guarantees is non-null, so the result is never null.
        return this.nickName == null ? this.userName : this.nickName;
    }

    public final long getId() {
        return this.id;
    }

    public final boolean getLike() {
        return this.like;
    }

    public final int getLikeCount() {
        return this.likeCount;
    }

    @Nullable
    public final String getNickName() {
        return this.nickName;
    }

    public final long getUserId() {
        return this.userId;
    }

    @NotNull
    public final String getUserName() {
        return this.userName;
    }

    public final void setCreateTimeString(@NotNull String createTimeString) {
        // Rejects null in the same way the constructor does.
        Intrinsics.checkParameterIsNotNull(createTimeString, "<set-?>");
        this.createTimeString = createTimeString;
    }

    public final void setLike(boolean like) {
        this.like = like;
    }

    public final void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }
}
