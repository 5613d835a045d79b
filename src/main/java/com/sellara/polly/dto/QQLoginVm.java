/*
 * Holds the values for a login request: a required accessToken and openId, plus an optional list
 * of feed ids. Null checks in the constructor and in the setters for accessToken and openId keep
 * those two non-null, while feedIds may be null.
 */
package com.sellara.polly.dto;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class  QQLoginVm {
    @NotNull
    private String accessToken;
    @NotNull
    private String openId;
    /**
     * Stored by reference both in the constructor and in setFeedIds, and returned as is by
     * getFeedIds.
     */
    @Nullable
    private List<Integer> feedIds;

    @NotNull
    public final String getAccessToken() {
        return this.accessToken;
    }

    public final void setAccessToken(@NotNull String accessToken) {
        Intrinsics.checkNotNullParameter(accessToken, "<set-?>");
        this.accessToken = accessToken;
    }

    @NotNull
    public final String getOpenId() {
        return this.openId;
    }

    public final void setOpenId(@NotNull String openId) {
        Intrinsics.checkNotNullParameter(openId, "<set-?>");
        this.openId = openId;
    }

    @Nullable
    public final List<Integer> getFeedIds() {
        return this.feedIds;
    }

    public final void setFeedIds(@Nullable List<Integer> feedIds) {
        this.feedIds = feedIds;
    }

    /**
     * Both string checks run before any assignment, so a null argument throws and no instance is
     * built.
     */
    public QQLoginVm(@NotNull String accessToken, @NotNull String openId, @Nullable List<Integer> feedIds) {
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(openId, "openId");
        this.accessToken = accessToken;
        this.openId = openId;
        this.feedIds = feedIds;
    }
}
