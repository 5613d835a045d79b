/*
 * Maps a Feed onto a reusable INSERT OR REPLACE statement for FeedDaoImpl's insert methods,
 * binding each field to its positional placeholder.
 */
package com.sellara.polly.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sellara.polly.entity.Feed;

class FeedInsertionAdapter extends EntityInsertionAdapter<Feed> {
    final FeedDaoImpl dao;

    FeedInsertionAdapter(final FeedDaoImpl dao, final RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // OR REPLACE makes an insert with an existing id remove the old row and write the new one,
        // so inserting id 3 twice leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `feeds`(`id`,`color`,`abstractColor`,`linkColor`,`logo`,`name`,`note`,`weight`,`articleType`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement stmt, final Feed value) {
        // Placeholders are 1-based and follow the column list in createQuery; changing one without
        // the other stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound as SQL NULL through bindNull, not passed to bindString.
        if (value.getColor() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getColor());
        }
        if (value.getAbstractColor() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getAbstractColor());
        }
        if (value.getLinkColor() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.getLinkColor());
        }
        if (value.getLogo() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getLogo());
        }
        if (value.getName() == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.getName());
        }
        if (value.getNote() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getNote());
        }
        stmt.bindLong(8, value.getWeight());
        stmt.bindLong(9, value.getArticleType());
    }
}
