/*
 * Upgrades from version 3 to 4 by adding a word-count column to texts, keeping existing rows.
 */
package com.sellara.polly;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Migration3To4 extends Migration {

    Migration3To4(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NotNull SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        // Existing rows get 0 and keep that value until the app writes a real count.
        database.execSQL("alter table texts add column wordCount INTEGER not null default 0;");
    }
}
