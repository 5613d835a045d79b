/*
 * Runs the bound count query for FeedDaoImpl.observeCountById each time the LiveData re-evaluates,
 * and returns the first column of the first row.
 */
package com.sellara.polly.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class FeedCountCallable implements Callable<Integer> {
    final FeedDaoImpl dao;

    final RoomSQLiteQuery query;

    FeedCountCallable(final FeedDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * The query is reused on every call, so it is released only when this object is finalized, not
     * after each run.
     */
    @Override
    protected void finalize() {
        query.release();
    }

    @Override
    public Integer call() {
        final Cursor _cursor = DBUtil.query(dao.database, query, false);
        try {
            final Integer _result;
            // No row, or a NULL value, yields null; since id is the primary key, the count here is
            // 0 or 1.
            if(_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
