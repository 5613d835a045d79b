/*
 * Room type converters between Date and epoch milliseconds; fromDate maps a null Date to a null
 * Long.
 */
package com.sellara.polly.entity.converters;

import androidx.room.TypeConverter;

import java.util.Date;

public class CreateTimeConverter {
    @TypeConverter
    public static Date fromLong(long d) {
        return new Date(d);
    }

    @TypeConverter
    public static Long fromDate(Date d) {
        return d == null ? null : d.getTime();
    }

}
