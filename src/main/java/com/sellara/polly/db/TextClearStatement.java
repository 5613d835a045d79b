/*
 * Reusable Room statement that deletes every row of the texts table. Callers acquire it, execute
 * it and release it back.
 */
package com.sellara.polly.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class TextClearStatement extends SharedSQLiteStatement {
    final TextDaoImpl dao;

    TextClearStatement(final TextDaoImpl dao, final RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "delete from texts ";
    }
}
