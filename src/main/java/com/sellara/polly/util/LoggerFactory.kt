/*
 * Gives every Logger it creates the same LoggerOptions instance, so a change to it applies to all
 * of them.
 */
package com.sellara.polly.util

object LoggerFactory {
    private val options = LoggerOptions()
    fun create(any: Any): Logger {
        return Logger(any, options)
    }
}
