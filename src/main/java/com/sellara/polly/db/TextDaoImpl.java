/*
 * Reads and writes the texts table through Room. Single rows are mapped into Text objects, and
 * paged lists are mapped into Article summaries joined with the percentage column from histories.
 * Each write (insert, clear, delete) runs inside its own transaction. Each read runs one query and
 * closes the cursor and releases the pooled query in a finally block. get wraps getById in
 * LiveData so the lookup re-runs when texts changes, and exist also delegates to getById. The
 * insertion adapter and the two shared statements are built once in the constructor and reused by
 * every call.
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

import com.sellara.polly.entity.Article;
import com.sellara.polly.entity.Text;
import com.sellara.polly.entity.converters.CreateTimeConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TextDaoImpl implements TextDao {
    private final RoomDatabase database;
    /**
     * Built once with a back-reference to this DAO and the database; insert passes every Text
     * through it.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Pooled compiled statement used by delete. It is acquired per call and released after the
     * transaction ends, so the next call can reuse it.
     */
    private final SharedSQLiteStatement deleteStatement;
    /**
     * Follows the same acquire and release pattern as deleteStatement, but is used by clear.
     */
    private final SharedSQLiteStatement clearStatement;

    public TextDaoImpl(RoomDatabase database)  {
        this.database = database;
        this.insertionAdapter = new TextInsertionAdapter(this, database);
        this.deleteStatement = new TextDeleteStatement(this, database);
        this.clearStatement = new TextClearStatement(this, database);
    }

    @Override
    public void insert(Text text) {
        // Room guard that throws if this blocking call is made from inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.insertionAdapter.insert(text);
            // Success is marked only after insert returns; if insert throws, endTransaction in the
            // finally block rolls the insert back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released only after
        // endTransaction, so it is never handed back while still in use.
        SupportSQLiteStatement _stmt = this.clearStatement.acquire();
        this.database.beginTransaction();

        try {
            // The affected row count returned here is discarded.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release must come after endTransaction; it returns the shared statement so the next
            // clear can reuse the compiled statement.
            this.clearStatement.release(_stmt);
        }

    }

    @Override
    public LiveData<Text> get(int id) {
        // Each time the texts table is invalidated while the LiveData is active, the callable
        // re-runs getById on Room's query executor. Passing false means the query is not wrapped
        // in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"texts"}, false, () -> getById(id));
    }

    /**
     * id is the primary key, so the count is 0 or 1.
     */
    @Override
    public int exist(int id) {
        // Loads and maps the whole row through getById just to test for null, so the check costs
        // as much as a full read.
        return getById(id) == null ? 0 : 1;
    }

    @Override
    public void delete(int feedId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        // feedId fills the statement's first placeholder; the SQL itself is held by
        // TextDeleteStatement.
        _stmt.bindLong(1, feedId);
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(_stmt);
        }
    }

    @Override
    public Text getById(int id) {
        Text text;
        String _sql = "select * from texts where id=?";
        // One bind slot is reserved. The pooled query object taken here must be released in the
        // finally block below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long)id);
        this.database.assertNotSuspendingTransaction();
        // false keeps the live cursor rather than copying it into memory.
        Cursor _cursor = DBUtil.query(this.database, _statement, false);

        try {
            // Each lookup throws if the result lacks that column, so a renamed or dropped column
            // fails here instead of reading the wrong data.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
            int _cursorIndexOfFeedName = CursorUtil.getColumnIndexOrThrow(_cursor, "feedName");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
            int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            int _cursorIndexOfKeywords = CursorUtil.getColumnIndexOrThrow(_cursor, "keywords");
            int _cursorIndexOfEntryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "entryTime");
            int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
            int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            int _cursorIndexOfAllowTrimUrlParam = CursorUtil.getColumnIndexOrThrow(_cursor, "allowTrimUrlParam");
            int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wordCount");
            // text stays null when no row matches, which is what get and exist depend on.
            text = null;
            // Only the first row is read; since id is the key, at most one row is expected.
            if (_cursor.moveToFirst()) {
                Text _result = new Text();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _result.setFeedId(_cursor.getLong(_cursorIndexOfFeedId));
                _result.setFeedName(_cursor.getString(_cursorIndexOfFeedName));
                // isNull is checked first because getLong cannot report NULL, so a NULL createTime
                // reaches the converter as null rather than as a number.
                Long createTime = _cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(CreateTimeConverter.fromLong(createTime));
                _result.setThumbnail(_cursor.getString(_cursorIndexOfThumbnail));
                _result.setUrl(_cursor.getString(_cursorIndexOfUrl));
                _result.setSummary(_cursor.getString(_cursorIndexOfSummary));
                _result.setContent(_cursor.getString(_cursorIndexOfContent));
                _result.setExtra(_cursor.getString(_cursorIndexOfExtra));
                _result.setKeywords(_cursor.getString(_cursorIndexOfKeywords));
                Long entryTime = _cursor.isNull(_cursorIndexOfEntryTime) ? null : _cursor.getLong(_cursorIndexOfEntryTime);
                _result.setEntryTime(CreateTimeConverter.fromLong(entryTime));
                _result.setThumb(_cursor.getString(_cursorIndexOfThumb));
                _result.setColor(_cursor.getString(_cursorIndexOfColor));
                // The boolean is stored as an integer: 0 maps to false, and any other value, such
                // as 1, maps to true.
                _result.setAllowTrimUrlParam(_cursor.getInt(_cursorIndexOfAllowTrimUrlParam) != 0);
                _result.setWordCount(_cursor.getInt(_cursorIndexOfWordCount));
                text = _result;
            }
        } finally {
            // Runs even when mapping throws, so the cursor is closed and the pooled query is
            // returned on every path.
            _cursor.close();
            _statement.release();
        }

        return text;
    }

    @Override
    public List<Article> getPage(int page, int size) {
        // The left join keeps texts that have no histories row, giving them a NULL percentage. A
        // text with several matching histories rows appears once per match. thumb is aliased to
        // thumbnail so the column lookup below finds it, and rows come newest entryTime first.
        String _sql = "select t.id,t.title,t.feedId,t.feedName,t.createTime,t.thumb as thumbnail ,h.percentage,t.color   from texts as t left join histories as h on t.id =h.articleId  order by entryTime desc limit ? offset ? ";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, (long)page);
        _argIndex = 2;
        _statement.bindLong(_argIndex, (long)size);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false);

        List<Article> articles;
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
            int _cursorIndexOfFeedName = CursorUtil.getColumnIndexOrThrow(_cursor, "feedName");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
            int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            // Capacity is presized from the row count; an empty result yields an empty list, never
            // null.
            List<Article> _result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                Article temp;
                int id = _cursor.getInt(_cursorIndexOfId);
                String title = _cursor.getString(_cursorIndexOfTitle);
                int feedId = _cursor.getInt(_cursorIndexOfFeedId);
                String feedName = _cursor.getString(_cursorIndexOfFeedName);
                Long createTimeValue = _cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getLong(_cursorIndexOfCreateTime);
                Date createTime = CreateTimeConverter.fromLong(createTimeValue);
                String thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                // The null check matters because texts with no history row come back NULL from the
                // left join, and this keeps them as null rather than a number.
                Float percentage = _cursor.isNull(_cursorIndexOfPercentage) ? null : _cursor.getFloat(_cursorIndexOfPercentage);
                String color = _cursor.getString(_cursorIndexOfColor);
                temp = new Article(id, title, feedId, feedName, createTime, thumbnail, percentage, color);
                _result.add(temp);
            }

            articles = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return articles;
    }

    @Override
    public List<Article> searchPage(int page, int size, String keyword) {
        // Uses the same projection and join as getPage, filtered by t.title LIKE the keyword
        // exactly as given. No wildcards are added here, so a substring search needs them inside
        // keyword, e.g. "%news%". SQLite LIKE ignores case for ASCII letters by default.
        String _sql = "select t.id,t.title,t.feedId,t.feedName,t.createTime,t.thumb as thumbnail ,h.percentage,t.color   from texts as t left join histories as h on t.id =h.articleId where t.title like ? order by entryTime desc limit ? offset ? ";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null keyword binds SQL NULL, and title LIKE NULL is never true, so the page comes back
        // empty.
        if (keyword == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, keyword);
        }

        _argIndex = 2;
        _statement.bindLong(_argIndex, (long)page);
        _argIndex = 3;
        _statement.bindLong(_argIndex, (long)size);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false);

        List<Article> articles;
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
            int _cursorIndexOfFeedName = CursorUtil.getColumnIndexOrThrow(_cursor, "feedName");
            int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
            int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            List<Article> _result = new ArrayList<>(_cursor.getCount());

            // Row mapping mirrors getPage, so a change to the Article constructor has to be made
            // in both loops.
            while(_cursor.moveToNext()) {
                Article temp;
                int id = _cursor.getInt(_cursorIndexOfId);
                String title = _cursor.getString(_cursorIndexOfTitle);
                int feedId = _cursor.getInt(_cursorIndexOfFeedId);
                String feedName = _cursor.getString(_cursorIndexOfFeedName);
                Long createTimeValue = _cursor.isNull(_cursorIndexOfCreateTime) ? null : _cursor.getLong(_cursorIndexOfCreateTime);
                Date createTime = CreateTimeConverter.fromLong(createTimeValue);
                String thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                Float percentage = _cursor.isNull(_cursorIndexOfPercentage) ? null : _cursor.getFloat(_cursorIndexOfPercentage);
                String color = _cursor.getString(_cursorIndexOfColor);
                temp = new Article(id, title, feedId, feedName, createTime, thumbnail, percentage, color);
                _result.add(temp);
            }

            articles = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return articles;
    }
}
