/*
 * Binds a FeedLastArticle to an INSERT OR REPLACE keyed on feedId, so each feed keeps only its
 * latest row: inserting (feedId 4, articleId 10) and then (4, 12) leaves articleId 12.
 */
package com.sellara.polly.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sellara.polly.entity.FeedLastArticle;

class FeedLastArticleInsertionAdapter extends EntityInsertionAdapter<FeedLastArticle> {
    final FeedLastArticleDaoImpl dao;

    FeedLastArticleInsertionAdapter(final FeedLastArticleDaoImpl dao, final RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `feedLastArticles`(`feedId`,`articleId`) VALUES (?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement stmt, final FeedLastArticle value) {
        // Placeholder 1 takes feedId and placeholder 2 takes articleId, matching the column list
        // in createQuery.
        stmt.bindLong(1, value.getFeedId());
        stmt.bindLong(2, value.getArticleId());
    }
}
