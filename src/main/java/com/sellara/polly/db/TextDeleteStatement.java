package com.sellara.polly.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * This is a reusable delete statement. The caller binds the feed id to parameter 1 after acquire.
 */
class TextDeleteStatement extends SharedSQLiteStatement {
    final TextDaoImpl dao;

    TextDeleteStatement(final TextDaoImpl dao, final RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "delete from texts  where feedId=? ";
    }
}
