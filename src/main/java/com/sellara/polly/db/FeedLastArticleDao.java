/*
 * Room interface for feedLastArticles, which holds at most one article id per feed.
 */
package com.sellara.polly.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sellara.polly.entity.FeedLastArticle;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface FeedLastArticleDao {
    @Query("select f.* from feedLastArticles f")
    @NotNull
    List<FeedLastArticle> getAllFeedLastArticles();

    /**
     * The inner join drops rows whose feedId has no matching feed, such as rows for a feed that
     * has since been deleted.
     */
    @Query("select f.* from feedLastArticles f inner join feeds m on m.id=f.feedId")
    @NotNull
    List<FeedLastArticle> getAllFeedLastArticlesWithFeed();

    /**
     * A row for a feedId that already exists replaces the stored articleId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(@NotNull List<FeedLastArticle> feedLastArticles);

    @Query("delete from feedLastArticles")
    void clear();
}
