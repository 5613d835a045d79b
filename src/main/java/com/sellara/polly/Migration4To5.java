/*
 * Upgrades from version 4 to 5 by dropping the histories table and building it again with an
 * articleId primary key and a percentage column. All earlier history rows are discarded.
 */
package com.sellara.polly;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Migration4To5 extends Migration {

    Migration4To5(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NotNull SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        // The drop must come first, because CREATE TABLE with the same name fails while the old
        // table exists.
        database.execSQL("drop table histories;");
        database.execSQL("\n" +
                "CREATE TABLE histories (\n" +
                "    articleId  INTEGER NOT NULL default 0,\n" +
                "    percentage REAL NOT NULL default 0,\n" +
                "    PRIMARY KEY (\n" +
                "        articleId\n" +
                "    )\n" +
                ");\n");
        // articleId is already the primary key, so this index adds no new rule; it adds the named
        // index on the same column.
        database.execSQL("CREATE UNIQUE INDEX index_histories_articleId on histories (articleId);");
    }
}
