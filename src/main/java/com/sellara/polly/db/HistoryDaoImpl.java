/*
 * Keeps one reading percentage per article id in the histories table and reads it back. Every read
 * builds a pooled RoomSQLiteQuery, binds its arguments and passes it to the private query helper,
 * which maps the rows to History objects and then releases both cursor and statement. count reads
 * its single value with its own cursor. get wraps getById in a LiveData that reruns it whenever
 * the histories table changes. Writes use INSERT OR REPLACE, each in its own transaction, and
 * clear empties the whole table.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sellara.polly.entity.History;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over the histories table. Every write runs in its own transaction.
 */
public final class HistoryDaoImpl implements HistoryDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<History> insertionAdapter;
    private final SharedSQLiteStatement clearStatement;

    public HistoryDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Binding positions follow the column list: 1 is articleId as a long, 2 is percentage as a
        // double.
        this.insertionAdapter = new EntityInsertionAdapter<History>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `histories`(`articleId`,`percentage`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, History value) {
                stmt.bindLong(1, value.getArticleId());
                // The percentage is written as a double but read back with getFloat, so values
                // come back at float precision.
                stmt.bindDouble(2, value.getPercentage());
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no where clause, so every history row is removed.
                return "delete from histories ";
            }
        };
    }

    @Override
    public void insert(final List<History> histories) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All rows share one transaction, so one failing row rolls back the whole list.
            insertionAdapter.insert(histories);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(final History history) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(history);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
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

    @Override
    public LiveData<History> get(final int articleId) {
        // The invalidation tracker watches the histories table and reruns getById off the main
        // thread after each change. false means the query does not run inside a transaction, and
        // the LiveData holds null when the article has no row.
        return database.getInvalidationTracker().createLiveData(new String[]{"histories"}, false, () -> getById(articleId));
    }

    @Override
    public History getById(final int articleId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from histories where articleId=?", 1);
        _statement.bindLong(1, articleId);
        final List<History> result = query(_statement);
        // When no row matches, this returns null rather than an empty object.
        return result.isEmpty() ? null : result.get(0);
    }

    @Override
    public List<History> getHistories(final int min, final int max) {
        // Both bounds are inclusive. For example, min 3 and max 5 returns articles 3, 4 and 5, and
        // min greater than max returns an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from histories where articleId>=? and articleId<=? ", 2);
        _statement.bindLong(1, min);
        _statement.bindLong(2, max);
        return query(_statement);
    }

    @Override
    public List<History> getHistories(final List<Integer> ids) {
        // One placeholder is added per id. For example, ids [4, 9, 12] build "in (?,?,?)" and bind
        // 4, 9 and 12 in that order. A null element throws NullPointerException when it is unboxed
        // for bindLong.
        final StringBuilder _sql = StringUtil.newStringBuilder();
        _sql.append("select * from histories where articleId in (");
        StringUtil.appendPlaceholders(_sql, ids.size());
        _sql.append(")");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql.toString(), ids.size());
        int _argIndex = 1;
        for (Integer id : ids) {
            _statement.bindLong(_argIndex++, id);
        }
        return query(_statement);
    }

    @Override
    public int count(final int articleId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select count(1) from histories where articleId=?", 1);
        _statement.bindLong(1, articleId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            // count(1) yields one row, and the 0 fallback only applies if the cursor comes back
            // empty.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The helper closes the cursor and releases the statement it is given, so callers must not
     * reuse that statement afterwards.
     */
    private List<History> query(final RoomSQLiteQuery _statement) {
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
            final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
            final List<History> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new History(_cursor.getInt(_cursorIndexOfArticleId), _cursor.getFloat(_cursorIndexOfPercentage)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
