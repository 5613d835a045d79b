/*
 * Supplies the fixed delete-all SQL that FeedDaoImpl.clear acquires, runs inside a transaction and
 * then releases for reuse.
 */
package com.sellara.polly.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FeedDeleteAllStatement extends SharedSQLiteStatement {
    final FeedDaoImpl dao;

    FeedDeleteAllStatement(final FeedDaoImpl dao, final RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "delete from feeds";
    }
}
