/*
 * Immutable pair of the jwtToken string and a list of Feed objects. The constructor rejects null
 * for either, and the list is kept by reference rather than copied.
 */
package com.sellara.polly.dto;

import kotlin.jvm.internal.Intrinsics;

import com.sellara.polly.entity.Feed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class LoginResult {

    @NotNull
    private final List<Feed> feedList;
    @NotNull
    private final String jwtToken;

    public LoginResult(@NotNull String jwtToken, @NotNull List<Feed> feedList) {
        Intrinsics.checkParameterIsNotNull(jwtToken, "jwtToken");
        Intrinsics.checkParameterIsNotNull(feedList, "feedList");
        this.jwtToken = jwtToken;
        this.feedList = feedList;
    }

    @NotNull
    public final List<Feed> getFeedList() {
        return this.feedList;
    }

    @NotNull
    public final String getJwtToken() {
        return this.jwtToken;
    }
}
