/*
 * Declares the Room database over four entity tables, at schema version 5, with
 * CreateTimeConverter registered for the whole database. Each abstract getter hands out one DAO,
 * and AppDb_Impl creates each DAO lazily on first request.
 */
package com.sellara.polly.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.sellara.polly.entity.Feed;
import com.sellara.polly.entity.FeedLastArticle;
import com.sellara.polly.entity.History;
import com.sellara.polly.entity.Text;
import com.sellara.polly.entity.converters.CreateTimeConverter;

import org.jetbrains.annotations.NotNull;

/**
 * The version must stay equal to the 5 that AppDb_Impl passes to AppDbOpenHelperDelegate.
 * exportSchema = false stops Room from writing a schema file at build time.
 */
@Database(entities = {Text.class, Feed.class, History.class, FeedLastArticle.class}, version = 5, exportSchema = false)
@TypeConverters(CreateTimeConverter.class)
public abstract class AppDb extends RoomDatabase {

    @NotNull
    public abstract TextDao getTextDao();

    @NotNull
    public abstract FeedDao getFeedDao();

    @NotNull
    public abstract HistoryDao getHistoryDao();

    @NotNull
    public abstract FeedLastArticleDao getFeedLastArticleDao();

    public static final AppDbCompanion companion = new AppDbCompanion();

    public static final class AppDbCompanion {
        private AppDbCompanion() {
        }
    }
}
