/*
 * Turns a date into a relative Chinese label based on the whole seconds elapsed since it, using
 * 30-day months and 360-day years.
 */
package com.sellara.polly.util

import java.util.Date

object TimeUtil {
    private const val ONE_MINUTE = 60L
    private const val ONE_HOUR = 60L * ONE_MINUTE
    private const val ONE_DAY = 24L * ONE_HOUR
    private const val ONE_MONTH = 30L * ONE_DAY
    private const val ONE_YEAR = 12L * ONE_MONTH

    fun fromToday(date: Date): String {
        val dateSeconds = date.time / 1000
        val nowSeconds = Date().time / 1000
        // A date in the future gives a negative gap and falls into the first branch.
        val en = nowSeconds - dateSeconds
        // Each bound is inclusive and the divisions truncate. For example, 7,200 seconds fails the
        // hour test and passes the day test, giving 2小时前. 90,000 seconds fails the day test and
        // passes the two-day test.
        return if (en <= ONE_MINUTE)
            "刚刚"
        else if (en <= ONE_HOUR)
            "${en / ONE_MINUTE}分钟前"
        else if (en <= ONE_DAY)
            "${en / ONE_HOUR}小时前"
        else if (en <= ONE_DAY * 2)
            "昨天"
        else if (en <= ONE_DAY * 3)
            "前天"
        else if (en <= ONE_MONTH)
            "${en / ONE_DAY}天前"
        else if (en <= ONE_YEAR)
            "${en / ONE_MONTH}个月前"
        else
            "${en / ONE_YEAR}年前"
    }
}
