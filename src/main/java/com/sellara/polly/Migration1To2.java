/*
 * Upgrades the database from version 1 to 2. It first empties the texts table, so every stored
 * text is lost on this upgrade, and then adds an entry time, an optional thumbnail and a colour
 * column.
 */
package com.sellara.polly;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Migration1To2 extends Migration {

    Migration1To2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NotNull SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        database.execSQL("delete from texts;");
        // NOT NULL needs a default when SQLite adds a column, so rows inserted without a value get
        // 0.
        database.execSQL("alter table texts add column entryTime INTEGER not null default 0;");
        // Without NOT NULL, this column accepts null and existing rows, if any, start as null.
        database.execSQL("alter table texts add column thumb TEXT;");
        database.execSQL("alter table texts add column color TEXT not null default '#4CAF50';");
    }
}
