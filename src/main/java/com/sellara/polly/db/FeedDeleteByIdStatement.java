/*
 * Supplies the delete-by-id SQL for FeedDaoImpl.deleteById, which binds the id to the single
 * placeholder before each run.
 */
package com.sellara.polly.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class FeedDeleteByIdStatement extends SharedSQLiteStatement {
    final FeedDaoImpl dao;

    FeedDeleteByIdStatement(final FeedDaoImpl dao, final RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "delete from feeds where id=?";
    }
}
