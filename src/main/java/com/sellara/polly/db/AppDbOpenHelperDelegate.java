/*
 * Builds and checks the on-disk schema for AppDb_Impl. RoomOpenHelper calls createAllTables on a
 * file with no schema, validateMigration after upgrades, and the lifecycle hooks around them.
 * validateMigration holds a second copy of the table layout that createAllTables writes as SQL, so
 * a column or index changed in one place must also change in the other. onOpen is the only place
 * shown that hands the opened connection back to AppDb_Impl, and it runs the registered callbacks
 * afterwards.
 */
package com.sellara.polly.db;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

class AppDbOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * Back-reference used to read the protected callback list and to install the opened
     * connection.
     */
    final AppDb_Impl db;

    AppDbOpenHelperDelegate(final AppDb_Impl db, final int version) {
        super(version);
        this.db = db;
    }

    /**
     * Runs only when the file has no schema yet; the statements execute in order, so each index is
     * created after its table.
     */
    @Override
    public void createAllTables(final SupportSQLiteDatabase _db) {
        // Nullability here must match the Column entries in validateMigration; for example,
        // thumbnail is nullable here and is declared with notNull false there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `texts` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `feedId` INTEGER NOT NULL, `feedName` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `thumbnail` TEXT, `url` TEXT NOT NULL, `summary` TEXT, `content` TEXT NOT NULL, `extra` TEXT, `keywords` TEXT, `entryTime` INTEGER NOT NULL, `thumb` TEXT, `color` TEXT NOT NULL, `allowTrimUrlParam` INTEGER NOT NULL, `wordCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // validateMigration looks this unique index up by exactly this name, so renaming it here
        // alone makes validation fail.
        _db.execSQL("CREATE UNIQUE INDEX `index_texts_id` ON `texts` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feeds` (`id` INTEGER NOT NULL, `color` TEXT, `abstractColor` TEXT, `linkColor` TEXT, `logo` TEXT, `name` TEXT NOT NULL, `note` TEXT NOT NULL, `weight` INTEGER NOT NULL, `articleType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One row per articleId, with a REAL NOT NULL percentage.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `histories` (`articleId` INTEGER NOT NULL, `percentage` REAL NOT NULL, PRIMARY KEY(`articleId`))");
        _db.execSQL("CREATE UNIQUE INDEX `index_histories_articleId` ON `histories` (`articleId`)");
        // feedId is the primary key, so each feed holds at most one articleId;
        // FeedLastArticleInsertionAdapter's replace behaviour depends on this.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feedLastArticles` (`feedId` INTEGER NOT NULL, `articleId` INTEGER NOT NULL, PRIMARY KEY(`feedId`))");
        // Room's bookkeeping table. The identity hash written below is the same string AppDb_Impl
        // passes to RoomOpenHelper, and the two must stay identical because Room compares the
        // stored hash with the expected one when opening.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps a single row, so running this again
        // overwrites the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '836f055a897c856c412635a4d47f4712')");
    }

    /**
     * Drops only the four entity tables and leaves room_master_table in place; SQLite removes each
     * table's indexes along with it.
     */
    @Override
    public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `texts`");
        _db.execSQL("DROP TABLE IF EXISTS `feeds`");
        _db.execSQL("DROP TABLE IF EXISTS `histories`");
        _db.execSQL("DROP TABLE IF EXISTS `feedLastArticles`");
    }

    /**
     * Forwards creation to each registered RoomDatabase.Callback in list order; a null list means
     * there is nothing to notify.
     */
    @Override
    protected void onCreate(final SupportSQLiteDatabase _db) {
        if (db.getCallbacks() != null) {
            for (int _i = 0, _size = db.getCallbacks().size(); _i < _size; _i++) {
                db.getCallbacks().get(_i).onCreate(_db);
            }
        }
    }

    @Override
    public void onOpen(final SupportSQLiteDatabase _db) {
        // Installs the connection and starts the invalidation tracker before the callbacks run, so
        // a callback that queries or observes already has a live database.
        db.setDatabase(_db);
        if (db.getCallbacks() != null) {
            for (int _i = 0, _size = db.getCallbacks().size(); _i < _size; _i++) {
                db.getCallbacks().get(_i).onOpen(_db);
            }
        }
    }

    /**
     * Removes Room's FTS sync triggers before any migration runs.
     */
    @Override
    public void onPreMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public void onPostMigrate(final SupportSQLiteDatabase _db) {
    }

    /**
     * Compares each table's live structure, read with TableInfo.read, against the layout expected
     * here, one table at a time in a fixed order. The first mismatch throws IllegalStateException
     * carrying both descriptions, so an upgrade that leaves a column type, nullability,
     * primary-key position or index wrong aborts the open.
     */
    @Override
    protected void validateMigration(final SupportSQLiteDatabase _db) {
        // Initial capacity 16 equals the column count; the map is keyed by column name, so
        // insertion order does not matter.
        final HashMap<String, TableInfo.Column> _columnsTexts = new HashMap<String, TableInfo.Column>(16);
        // The arguments are name, declared type, notNull and primary-key position; 1 marks id as
        // the first key column, and 0 means a column is not part of the key.
        _columnsTexts.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTexts.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsTexts.put("feedId", new TableInfo.Column("feedId", "INTEGER", true, 0));
        _columnsTexts.put("feedName", new TableInfo.Column("feedName", "TEXT", true, 0));
        _columnsTexts.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
        _columnsTexts.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0));
        _columnsTexts.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsTexts.put("summary", new TableInfo.Column("summary", "TEXT", false, 0));
        _columnsTexts.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsTexts.put("extra", new TableInfo.Column("extra", "TEXT", false, 0));
        _columnsTexts.put("keywords", new TableInfo.Column("keywords", "TEXT", false, 0));
        _columnsTexts.put("entryTime", new TableInfo.Column("entryTime", "INTEGER", true, 0));
        _columnsTexts.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0));
        _columnsTexts.put("color", new TableInfo.Column("color", "TEXT", true, 0));
        _columnsTexts.put("allowTrimUrlParam", new TableInfo.Column("allowTrimUrlParam", "INTEGER", true, 0));
        _columnsTexts.put("wordCount", new TableInfo.Column("wordCount", "INTEGER", true, 0));
        // An empty set means texts must have no foreign keys, so a migration that adds one also
        // fails the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTexts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTexts = new HashSet<TableInfo.Index>(1);
        // The name, unique flag and ordered column list must all match the index that
        // createAllTables creates.
        _indicesTexts.add(new TableInfo.Index("index_texts_id", true, Arrays.asList("id")));
        final TableInfo _infoTexts = new TableInfo("texts", _columnsTexts, _foreignKeysTexts, _indicesTexts);
        final TableInfo _existingTexts = TableInfo.read(_db, "texts");
        // TableInfo equality covers columns, foreign keys and indices. For example, a migration
        // that added wordCount as nullable would fail here, because this entry declares it notNull
        // true.
        if (! _infoTexts.equals(_existingTexts)) {
            throw new IllegalStateException("Migration didn't properly handle texts(com.sellara.polly.entity.Text).\n"
                    + " Expected:\n" + _infoTexts + "\n"
                    + " Found:\n" + _existingTexts);
        }
        final HashMap<String, TableInfo.Column> _columnsFeeds = new HashMap<String, TableInfo.Column>(9);
        _columnsFeeds.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFeeds.put("color", new TableInfo.Column("color", "TEXT", false, 0));
        _columnsFeeds.put("abstractColor", new TableInfo.Column("abstractColor", "TEXT", false, 0));
        _columnsFeeds.put("linkColor", new TableInfo.Column("linkColor", "TEXT", false, 0));
        _columnsFeeds.put("logo", new TableInfo.Column("logo", "TEXT", false, 0));
        _columnsFeeds.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsFeeds.put("note", new TableInfo.Column("note", "TEXT", true, 0));
        _columnsFeeds.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0));
        _columnsFeeds.put("articleType", new TableInfo.Column("articleType", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeeds = new HashSet<TableInfo.ForeignKey>(0);
        // Zero expected indices: feeds relies on its primary key alone.
        final HashSet<TableInfo.Index> _indicesFeeds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeeds = new TableInfo("feeds", _columnsFeeds, _foreignKeysFeeds, _indicesFeeds);
        final TableInfo _existingFeeds = TableInfo.read(_db, "feeds");
        if (! _infoFeeds.equals(_existingFeeds)) {
            throw new IllegalStateException("Migration didn't properly handle feeds(com.sellara.polly.entity.Feed).\n"
                    + " Expected:\n" + _infoFeeds + "\n"
                    + " Found:\n" + _existingFeeds);
        }
        // Same pattern for histories: articleId is key position 1, and percentage must be REAL NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsHistories = new HashMap<String, TableInfo.Column>(2);
        _columnsHistories.put("articleId", new TableInfo.Column("articleId", "INTEGER", true, 1));
        _columnsHistories.put("percentage", new TableInfo.Column("percentage", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistories = new HashSet<TableInfo.Index>(1);
        _indicesHistories.add(new TableInfo.Index("index_histories_articleId", true, Arrays.asList("articleId")));
        final TableInfo _infoHistories = new TableInfo("histories", _columnsHistories, _foreignKeysHistories, _indicesHistories);
        final TableInfo _existingHistories = TableInfo.read(_db, "histories");
        if (! _infoHistories.equals(_existingHistories)) {
            throw new IllegalStateException("Migration didn't properly handle histories(com.sellara.polly.entity.History).\n"
                    + " Expected:\n" + _infoHistories + "\n"
                    + " Found:\n" + _existingHistories);
        }
        // feedLastArticles is checked last; it has two INTEGER NOT NULL columns, is keyed by
        // feedId and has no named index.
        final HashMap<String, TableInfo.Column> _columnsFeedLastArticles = new HashMap<String, TableInfo.Column>(2);
        _columnsFeedLastArticles.put("feedId", new TableInfo.Column("feedId", "INTEGER", true, 1));
        _columnsFeedLastArticles.put("articleId", new TableInfo.Column("articleId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedLastArticles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedLastArticles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedLastArticles = new TableInfo("feedLastArticles", _columnsFeedLastArticles, _foreignKeysFeedLastArticles, _indicesFeedLastArticles);
        final TableInfo _existingFeedLastArticles = TableInfo.read(_db, "feedLastArticles");
        if (! _infoFeedLastArticles.equals(_existingFeedLastArticles)) {
            throw new IllegalStateException("Migration didn't properly handle feedLastArticles(com.sellara.polly.entity.FeedLastArticle).\n"
                    + " Expected:\n" + _infoFeedLastArticles + "\n"
                    + " Found:\n" + _existingFeedLastArticles);
        }
    }
}
