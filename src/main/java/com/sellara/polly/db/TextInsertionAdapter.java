/*
 * Turns each Text into one texts row. Room compiles the INSERT OR REPLACE query once and calls
 * bind for each entity to fill its sixteen parameters. Nullable strings go through bindString,
 * both times go through CreateTimeConverter to longs, and the flag is stored as a number.
 */
package com.sellara.polly.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sellara.polly.entity.Text;
import com.sellara.polly.entity.converters.CreateTimeConverter;

/**
 * This class binds a Text to the insert statement. Parameter positions 1 to 16 follow the column
 * list in createQuery.
 */
class TextInsertionAdapter extends EntityInsertionAdapter<Text> {
    final TextDaoImpl dao;

    TextInsertionAdapter(final TextDaoImpl dao, final RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `texts`(`id`,`title`,`feedId`,`feedName`,`createTime`,`thumbnail`,`url`,`summary`,`content`,`extra`,`keywords`,`entryTime`,`thumb`,`color`,`allowTrimUrlParam`,`wordCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement stmt, final Text value) {
        stmt.bindLong(1, value.getId());
        bindString(stmt, 2, value.getTitle());
        stmt.bindLong(3, value.getFeedId());
        bindString(stmt, 4, value.getFeedName());
        // CreateTimeConverter.fromDate turns the create time into the long stored in the column.
        // Entry time at position 12 uses the same conversion.
        stmt.bindLong(5, CreateTimeConverter.fromDate(value.getCreateTime()));
        bindString(stmt, 6, value.getThumbnail());
        bindString(stmt, 7, value.getUrl());
        bindString(stmt, 8, value.getSummary());
        bindString(stmt, 9, value.getContent());
        bindString(stmt, 10, value.getExtra());
        bindString(stmt, 11, value.getKeywords());
        stmt.bindLong(12, CreateTimeConverter.fromDate(value.getEntryTime()));
        bindString(stmt, 13, value.getThumb());
        bindString(stmt, 14, value.getColor());
        // The boolean is stored as 1 for true and 0 for false.
        stmt.bindLong(15, value.getAllowTrimUrlParam() ? 1 : 0);
        stmt.bindLong(16, value.getWordCount());
    }

    /**
     * The statement's bindString takes a non-null value, so a null field goes through bindNull and
     * is stored as SQL NULL.
     */
    private static void bindString(final SupportSQLiteStatement stmt, final int index, final String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }
}
