/*
 * Room entity for the "texts" table, keyed by an int id that also has a unique index. Each row
 * holds an item's title, feed id and name, url, content, summary, thumbnails, keywords, colour and
 * two timestamps. Non-null strings start as "" and dates as the construction time, so a fresh
 * instance already meets its non-null contract before any setter runs. Setters for those fields
 * throw on null, while summary, thumbnail, thumb, keywords and extra may stay null. Implementing
 * Serializable lets whole instances be written with Java serialization.
 */
package com.sellara.polly.entity;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity(tableName = "texts", indices = {@Index(value = "id", unique = true)})
public final class Text implements Serializable {
    @PrimaryKey
    private int id;

    @NotNull
    private String title = "";

    private long feedId;

    @NotNull
    private String feedName = "";

    private int wordCount;

    // Set to the moment this object is built, until setCreateTime replaces it.
    @NotNull
    private Date createTime = new Date();

    @NotNull
    private String url = "";

    // Nullable fields have no default and start as null, unlike the non-null strings that start as
    // "".
    @Nullable
    private String summary;


    @Nullable
    private String thumbnail;

    @NotNull
    private String content = "";

    // Like createTime, this defaults to the construction moment and keeps it unless setEntryTime
    // is called.
    @NotNull
    private Date entryTime = new Date();

    @NotNull
    private String color = "";

    // Starts true, so a new instance allows it unless setAllowTrimUrlParam(false) is called.
    private boolean allowTrimUrlParam = true;

    @NotNull
    public final String getColor() {
        return color;
    }

    public final void setColor(@NotNull String color) {
        // Every setter of a non-null field runs this check; "<set-?>" is the parameter label used
        // in the exception message, and a null argument throws before the field changes.
        Intrinsics.checkParameterIsNotNull(color, "<set-?>");
        this.color = color;
    }

    @Nullable
    private String keywords;

    public final boolean getAllowTrimUrlParam() {
        return allowTrimUrlParam;
    }

    public final void setAllowTrimUrlParam(boolean allowTrimUrlParam) {
        this.allowTrimUrlParam = allowTrimUrlParam;
    }

    // Returns whatever was last stored with setWordCount; the count is not recomputed when content
    // changes.
    public final int getWordCount() {
        return wordCount;
    }

    @Nullable
    private String thumb;

    @Nullable
    private String extra;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final long getFeedId() {
        return feedId;
    }

    public final void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    @NotNull
    public final String getFeedName() {
        return feedName;
    }

    public final void setFeedName(@NotNull String feedName) {
        Intrinsics.checkParameterIsNotNull(feedName, "<set-?>");
        this.feedName = feedName;
    }

    public final void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    @NotNull
    public final Date getCreateTime() {
        return createTime;
    }

    public final void setCreateTime(@NotNull Date createTime) {
        Intrinsics.checkParameterIsNotNull(createTime, "<set-?>");
        this.createTime = createTime;
    }

    @Nullable
    public final String getSummary() {
        return summary;
    }

    public final void setSummary(@Nullable String summary) {
        this.summary = summary;
    }

    @Nullable
    public final String getThumbnail() {
        return thumbnail;
    }

    public final void setThumbnail(@Nullable String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Nullable
    public final String getThumb() {
        return thumb;
    }

    public final void setThumb(@Nullable String thumb) {
        this.thumb = thumb;
    }

    @NotNull
    public final Date getEntryTime() {
        return entryTime;
    }

    public final void setEntryTime(@NotNull Date entryTime) {
        Intrinsics.checkParameterIsNotNull(entryTime, "<set-?>");
        this.entryTime = entryTime;
    }

    @Nullable
    public final String getKeywords() {
        return keywords;
    }

    public final void setKeywords(@Nullable String keywords) {
        this.keywords = keywords;
    }

    @Nullable
    public final String getExtra() {
        return extra;
    }

    public final void setExtra(@Nullable String extra) {
        this.extra = extra;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    public final void setTitle(@NotNull String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    @NotNull
    public final String getUrl() {
        return url;
    }

    public final void setUrl(@NotNull String url) {
        Intrinsics.checkParameterIsNotNull(url, "<set-?>");
        this.url = url;
    }

    @NotNull
    public final String getContent() {
        return content;
    }

    public final void setContent(@NotNull String content) {
        Intrinsics.checkParameterIsNotNull(content, "<set-?>");
        this.content = content;
    }

}
