/*
 * Holds three string values for a bind request: an optional accessToken plus a required openId and
 * token. The constructor and the two non-null setters reject null, so only accessToken can ever
 * hold null.
 */
package com.sellara.polly.dto;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QQBindVm {
    /**
     * Nullable here, unlike the accessToken in QQLoginVm, which must be non-null.
     */
    @Nullable
    private String accessToken;
    @NotNull
    private String openId;
    @NotNull
    private String token;

    @Nullable
    public final String getAccessToken() {
        return this.accessToken;
    }

    public final void setAccessToken(@Nullable String accessToken) {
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

    @NotNull
    public final String getToken() {
        return this.token;
    }

    public final void setToken(@NotNull String token) {
        Intrinsics.checkNotNullParameter(token, "<set-?>");
        this.token = token;
    }

    /**
     * There is no no-argument constructor, so openId and token are assigned on every instance
     * before any use.
     */
    public QQBindVm(@Nullable String accessToken, @NotNull String openId, @NotNull String token) {
        Intrinsics.checkNotNullParameter(openId, "openId");
        Intrinsics.checkNotNullParameter(token, "token");
        this.accessToken = accessToken;
        this.openId = openId;
        this.token = token;
    }
}
