/*
 * Holds a favorited article: its ids, feed id and name, color, thumbnail, title, and two
 * epoch-millisecond timestamps, one for the article's creation and one for the favorite. The
 * no-argument constructor gives every reference field a default so none starts null, and the
 * setters reject null to keep it that way. getCreateTime and getFavoriteTime turn the stored longs
 * into Date objects on demand.
 */
package com.sellara.polly.dto.next;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

public final class FavoriteArticleVm {
    private long id;

    private long favoriteId;

    private int feedId;

    @NotNull
    private String color;

    private long createTimestamp;

    @NotNull
    private String feedName;

    @NotNull
    private String thumbnail;

    @NotNull
    private String title;

    private long favoriteTimestamp;

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final long getFavoriteId() {
        return this.favoriteId;
    }

    public final void setFavoriteId(long favoriteId) {
        this.favoriteId = favoriteId;
    }

    public final int getFeedId() {
        return this.feedId;
    }

    public final void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    @NotNull
    public final String getColor() {
        return this.color;
    }

    public final void setColor(@NotNull String color) {
        Intrinsics.checkNotNullParameter(color, "<set-?>");
        this.color = color;
    }

    public final long getCreateTimestamp() {
        return this.createTimestamp;
    }

    public final void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    @NotNull
    public final String getFeedName() {
        return this.feedName;
    }

    public final void setFeedName(@NotNull String feedName) {
        Intrinsics.checkNotNullParameter(feedName, "<set-?>");
        this.feedName = feedName;
    }

    @NotNull
    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final void setThumbnail(@NotNull String thumbnail) {
        Intrinsics.checkNotNullParameter(thumbnail, "<set-?>");
        this.thumbnail = thumbnail;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final long getFavoriteTimestamp() {
        return this.favoriteTimestamp;
    }

    public final void setFavoriteTimestamp(long favoriteTimestamp) {
        this.favoriteTimestamp = favoriteTimestamp;
    }

    /**
     * Builds a new Date on each call, so changing the returned Date leaves createTimestamp
     * untouched; setting createTimestamp to 0 yields the epoch itself.
     */
    @NotNull
    public final Date getCreateTime() {
        return new Date(this.createTimestamp);
    }

    @NotNull
    public final Date getFavoriteTime() {
        return new Date(this.favoriteTimestamp);
    }

    /**
     * id, favoriteId and feedId keep the default of 0; color gets a fixed string, and feedName,
     * thumbnail and title share the empty string.
     */
    public FavoriteArticleVm() {
        super();
        String empty = "";
        this.color = "#4CAF50";
        // Both timestamps start at the same fixed constant rather than the current time, so an
        // instance that was never set reports that fixed moment from getCreateTime and
        // getFavoriteTime.
        this.createTimestamp = 1600654660139L;
        this.feedName = empty;
        this.thumbnail = empty;
        this.title = empty;
        this.favoriteTimestamp = 1600654660139L;
    }
}
