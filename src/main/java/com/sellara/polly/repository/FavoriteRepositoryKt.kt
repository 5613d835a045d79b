/*
 * Formats a Date as yyyy-MM-dd HH:mm:ss text using the default locale and time zone.
 */
@file:JvmName("FavoriteRepositoryKt")

package com.sellara.polly.repository

import java.text.SimpleDateFormat
import java.util.Date

internal fun Date.toFormatString(): String {
	val dateFormat = "yyyy-MM-dd HH:mm:ss"
	return SimpleDateFormat(dateFormat).format(this)
}
