/*
 * Immutable description of a feed: a numeric id, name, url and update time, plus optional color,
 * logo, note, description and press id. name, updateTime and url are null-checked in the
 * constructor; the other values may be null.
 */
package com.sellara.polly.dto;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeedDetail {

    @Nullable
    private final String color;
    @Nullable
    private final String description;
    private final int id;
    @Nullable
    private final String logo;
    @NotNull
    private final String name;
    @Nullable
    private final String note;
    /**
     * Boxed Long, so a feed without a press id holds null rather than a number.
     */
    @Nullable
    private final Long pressId;
    /**
     * The Date is stored and returned as the same mutable instance, so changing it through
     * getUpdateTime alters this object.
     */
    @NotNull
    private final Date updateTime;
    @NotNull
    private final String url;

    /**
     * The argument order differs from the field order, with id first and url last. The three
     * required values are checked before any assignment.
     */
    public FeedDetail(int id, @Nullable String color, @Nullable String logo, @NotNull String name, @Nullable String note, @NotNull Date updateTime, @Nullable String description, @Nullable Long pressId, @NotNull String url) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(updateTime, "updateTime");
        Intrinsics.checkParameterIsNotNull(url, "url");
        this.id = id;
        this.color = color;
        this.logo = logo;
        this.name = name;
        this.note = note;
        this.updateTime = updateTime;
        this.description = description;
        this.pressId = pressId;
        this.url = url;
    }

    @Nullable
    public final String getColor() {
        return this.color;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    public final int getId() {
        return this.id;
    }

    @Nullable
    public final String getLogo() {
        return this.logo;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getNote() {
        return this.note;
    }

    @Nullable
    public final Long getPressId() {
        return this.pressId;
    }

    @NotNull
    public final Date getUpdateTime() {
        return this.updateTime;
    }

    @NotNull
    public final String getUrl() {
        return this.url;
    }
}
