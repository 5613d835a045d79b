/*
 * Concrete AppDb that Room instantiates. It builds the SQLite open helper around
 * AppDbOpenHelperDelegate, registers the four tables with the invalidation tracker, and creates
 * each DAO once, on first request. The delegate calls setDatabase from onOpen, which gives this
 * object its connection and starts change tracking. DAO methods then run their SQL and
 * transactions through this instance.
 */
package com.sellara.polly.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class AppDb_Impl extends AppDb {
    /**
     * volatile, so the unsynchronized first check in each getter sees a fully built DAO published
     * by another thread; all four fields follow this pattern.
     */
    private volatile TextDao _textDao;

    private volatile FeedDao _feedDao;

    private volatile HistoryDao _historyDao;

    private volatile FeedLastArticleDao _feedLastArticleDao;

    // RoomDatabase keeps these members protected; AppDbOpenHelperDelegate reaches them through here.
    List<Callback> getCallbacks() {
        return mCallbacks;
    }

    /**
     * Called from AppDbOpenHelperDelegate.onOpen; the tracker is initialized on the same
     * connection, so table-change notifications begin with it.
     */
    void setDatabase(SupportSQLiteDatabase database) {
        mDatabase = database;
        internalInitInvalidationTracker(database);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 5 must agree with @Database on AppDb, and the first hash string must match the
        // one createAllTables writes into room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new AppDbOpenHelperDelegate(this, 5), "836f055a897c856c412635a4d47f4712", "267865ec941c5b67c1a3e0c595b712c1");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory comes from the builder configuration, so the SQLite implementation actually
        // used is chosen outside this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no FTS shadow tables and no views depend on the tracked tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only these four names are tracked, so a new entity table must be listed here before
        // observers on it can be notified.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "texts","feeds","histories","feedLastArticles");
    }

    /**
     * Empties every table in one transaction and then reclaims space; assertNotMainThread throws
     * when this is called on the main thread.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `texts`");
            _db.execSQL("DELETE FROM `feeds`");
            _db.execSQL("DELETE FROM `histories`");
            _db.execSQL("DELETE FROM `feedLastArticles`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint moves WAL content into the main file before VACUUM; the cursor
            // is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so this step is skipped when the call was
            // made from within an outer transaction that is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation: the fast path skips the lock once the field is set, and the
     * second check under the lock stops two racing threads from building two DAOs. The other three
     * getters work the same way.
     */
    @Override
    public TextDao getTextDao() {
        if (_textDao != null) {
            return _textDao;
        } else {
            synchronized(this) {
                if(_textDao == null) {
                    _textDao = new TextDaoImpl(this);
                }
                return _textDao;
            }
        }
    }

    @Override
    public FeedDao getFeedDao() {
        if (_feedDao != null) {
            return _feedDao;
        } else {
            synchronized(this) {
                if(_feedDao == null) {
                    _feedDao = new FeedDaoImpl(this);
                }
                return _feedDao;
            }
        }
    }

    @Override
    public HistoryDao getHistoryDao() {
        if (_historyDao != null) {
            return _historyDao;
        } else {
            synchronized(this) {
                if(_historyDao == null) {
                    _historyDao = new HistoryDaoImpl(this);
                }
                return _historyDao;
            }
        }
    }

    @Override
    public FeedLastArticleDao getFeedLastArticleDao() {
        if (_feedLastArticleDao != null) {
            return _feedLastArticleDao;
        } else {
            synchronized(this) {
                if(_feedLastArticleDao == null) {
                    _feedLastArticleDao = new FeedLastArticleDaoImpl(this);
                }
                return _feedLastArticleDao;
            }
        }
    }
}
