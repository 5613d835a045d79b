/*
 * Implements FeedDao against the shared RoomDatabase. Writes go through a reusable insertion
 * adapter or a shared delete statement inside a transaction. Reads build a RoomSQLiteQuery, run it
 * through DBUtil and map cursor rows by hand. Each cursor and statement is closed or released in a
 * finally block, except the count query, which FeedCountCallable owns from then on.
 */
package com.sellara.polly.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sellara.polly.entity.Feed;

import java.util.ArrayList;
import java.util.List;

public final class FeedDaoImpl implements FeedDao {
    /**
     * Package-visible so FeedCountCallable can run its query on the same database.
     */
    final RoomDatabase database;

    /**
     * Compiles the INSERT OR REPLACE once and reuses it for both single and list inserts.
     */
    private final EntityInsertionAdapter insertionAdapter;

    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteByIdStatement;

    /**
     * The three helpers are built eagerly, but each compiles its SQL only when first acquired.
     */
    public FeedDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new FeedInsertionAdapter(this, database);
        this.deleteAllStatement = new FeedDeleteAllStatement(this, database);
        this.deleteByIdStatement = new FeedDeleteByIdStatement(this, database);
    }

    /**
     * All rows are written under one transaction, so a failure on any row rolls back the whole
     * list; a row whose id already exists replaces the old row instead of duplicating it.
     */
    @Override
    public void insertAll(final List<Feed> feeds) {
        // Throws if called inside a coroutine-suspending transaction, where this blocking call
        // could deadlock.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(feeds);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Uses the same transaction wrapping as insertAll, for a single feed.
     */
    @Override
    public void insert(final Feed feed) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(feed);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deleting an id that does not exist changes zero rows and does not fail.
     */
    @Override
    public void deleteById(final int id) {
        database.assertNotSuspendingTransaction();
        // The statement is shared, so it is bound after acquire and must be released in finally
        // before the next caller can reuse it.
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * Removes every feeds row; this statement does not touch rows in feedLastArticles or texts.
     */
    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Not wrapped in a transaction or released here: the statement lives inside FeedCountCallable,
     * and the LiveData re-runs it whenever the invalidation tracker reports a change to feeds.
     */
    @Override
    public LiveData<Integer> observeCountById(final int feedId) {
        final String _sql = "select count(1) from feeds where id=?";
        // Capacity 1 reserves the one bind slot for the id placeholder; bind slots are 1-based.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, feedId);
        return database.getInvalidationTracker().createLiveData(new String[]{"feeds"}, false, new FeedCountCallable(this, _statement));
    }

    /**
     * Reads every feed sorted by weight; an empty table yields an empty list, not null.
     */
    @Override
    public List<Feed> getAllFeeds() {
        final String _sql = "select * from feeds order by weight asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // Column positions are resolved by name once, before the loop, and a lookup throws if
            // the result lacks that column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfAbstractColor = CursorUtil.getColumnIndexOrThrow(_cursor, "abstractColor");
            final int _cursorIndexOfLinkColor = CursorUtil.getColumnIndexOrThrow(_cursor, "linkColor");
            final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int _cursorIndexOfArticleType = CursorUtil.getColumnIndexOrThrow(_cursor, "articleType");
            // getCount presizes the list, so a table of 5 feeds allocates room for exactly 5.
            final List<Feed> _result = new ArrayList<Feed>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Feed _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpColor;
                if (_cursor.isNull(_cursorIndexOfColor)) {
                    _tmpColor = null;
                } else {
                    _tmpColor = _cursor.getString(_cursorIndexOfColor);
                }
                final String _tmpAbstractColor;
                if (_cursor.isNull(_cursorIndexOfAbstractColor)) {
                    _tmpAbstractColor = null;
                } else {
                    _tmpAbstractColor = _cursor.getString(_cursorIndexOfAbstractColor);
                }
                final String _tmpLinkColor;
                if (_cursor.isNull(_cursorIndexOfLinkColor)) {
                    _tmpLinkColor = null;
                } else {
                    _tmpLinkColor = _cursor.getString(_cursorIndexOfLinkColor);
                }
                final String _tmpLogo;
                if (_cursor.isNull(_cursorIndexOfLogo)) {
                    _tmpLogo = null;
                } else {
                    _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final int _tmpArticleType;
                _tmpArticleType = _cursor.getInt(_cursorIndexOfArticleType);
                // The argument order must match Feed's constructor; swapping two String arguments
                // would still compile but would mix up the values.
                _item = new Feed(_tmpId,_tmpColor,_tmpAbstractColor,_tmpLinkColor,_tmpLogo,_tmpName,_tmpNote,_tmpWeight,_tmpArticleType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns only the ids, in the same weight order as getAllFeeds, from column 0 because the
     * query selects a single column.
     */
    @Override
    public List<Integer> getFeedIds() {
        final String _sql = "select id from feeds order by weight asc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Integer _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getInt(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Integer getMaxWeight() {
        final String _sql = "select max(weight) from feeds ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final Integer _result;
            // An aggregate returns one row even for an empty table, so emptiness shows up as a
            // NULL in column 0, not as a missing row.
            if(_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
