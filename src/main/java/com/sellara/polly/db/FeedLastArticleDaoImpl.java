/*
 * Reads and writes feedLastArticles rows, each pairing a feed id with an article id, through a
 * Room database. Both reads pass their SQL to the private query helper, which maps each cursor row
 * to a FeedLastArticle by the feedId and articleId columns and releases the cursor and statement.
 * insertAll writes through the insertion adapter and clear runs a shared delete statement. Every
 * public method first checks that it is not inside a suspending transaction.
 */
package com.sellara.polly.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sellara.polly.entity.FeedLastArticle;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over the feedLastArticles table. Every write runs in its own transaction.
 */
public final class FeedLastArticleDaoImpl implements FeedLastArticleDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<FeedLastArticle> insertionAdapter;
    private final SharedSQLiteStatement clearStatement;

    public FeedLastArticleDaoImpl(final RoomDatabase database) {
        this.database = database;
        // The insert SQL and the binding live in FeedLastArticleInsertionAdapter, which also
        // receives this DAO.
        this.insertionAdapter = new FeedLastArticleInsertionAdapter(this, database);
        // Room compiles the delete once and hands the same statement to each acquire, so clear
        // must release it after use.
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from feedLastArticles";
            }
        };
    }

    @Override
    public List<FeedLastArticle> getAllFeedLastArticles() {
        return query("select f.* from feedLastArticles f");
    }

    @Override
    public List<FeedLastArticle> getAllFeedLastArticlesWithFeed() {
        // The inner join drops rows with no matching feed. For example, a row with feedId 7 is
        // left out when feeds has no row with id 7.
        return query("select f.* from feedLastArticles f inner join feeds m on m.id=f.feedId");
    }

    @Override
    public void insertAll(final List<FeedLastArticle> feedLastArticles) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole list goes into one transaction. If any row fails, setTransactionSuccessful
            // is skipped and endTransaction rolls back every row of the list.
            insertionAdapter.insert(feedLastArticles);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally block after
        // endTransaction, so it returns to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = clearStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatement.release(_stmt);
        }
    }

    private List<FeedLastArticle> query(final String _sql) {
        // The query has no parameters, so the bind-argument count is 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Both column indexes are looked up once, before the loop, and a missing column throws
            // instead of reading a wrong index.
            final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
            final List<FeedLastArticle> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new FeedLastArticle(_cursor.getInt(_cursorIndexOfFeedId), _cursor.getInt(_cursorIndexOfArticleId)));
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query is released even when mapping throws. The
            // statement must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }
}
