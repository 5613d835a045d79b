/*
 * Turns a Date into a short Chinese relative-time label, chosen by the whole seconds elapsed until
 * now.
 */
package com.sellara.polly.tasks;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DateFormatter {
    public static final DateFormatter INSTANCE = new DateFormatter();

    @NotNull
    public final String formatRelative(@NotNull Date date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        // Both times are cut to whole seconds; a future date gives a negative offset and so falls
        // into the first branch.
        long seconds = date.getTime() / (long)1000;
        long nowSeconds = (new Date()).getTime() / (long)1000;
        long offset = nowSeconds - seconds;
        if (offset <= (long)60) {
            return "刚刚";
        } else if (offset <= 3600L) {
            return String.valueOf(offset / (long)60) + "分钟前";
        } else if (offset <= 86400L) {
            return String.valueOf(offset / 3600L) + "小时前";
        } else if (offset <= 172800L) {
            return "昨天";
        } else if (offset <= 259200L) {
            return "前天";
        } else if (offset <= 2592000L) {
            return String.valueOf(offset / 86400L) + "天前";
        } else {
            // Months count as 30 days and years as 360 days, so 400 days gives 1 year.
            return offset <= 31104000L ? String.valueOf(offset / 2592000L) + "个月前" : String.valueOf(offset / 31104000L) + "年前";
        }
    }

    private DateFormatter() {
    }
}
