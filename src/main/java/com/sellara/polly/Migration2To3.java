/*
 * Upgrades from version 2 to 3 by adding one integer flag column to texts, so existing rows keep
 * their data.
 */
package com.sellara.polly;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Migration2To3 extends Migration {

    Migration2To3(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(@NotNull SupportSQLiteDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "database");
        // Existing rows get 1, so the flag starts switched on for all of them; the default also
        // satisfies NOT NULL.
        database.execSQL("alter table texts add column allowTrimUrlParam INTEGER not null default 1;");
    }
}
