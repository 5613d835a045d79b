/*
 * Wraps android.util.Log with a tag taken from the given object's fully qualified class name. Each
 * message is dropped unless the shared options are on and their level permits it.
 */
package com.sellara.polly.util

import android.util.Log

class Logger(any: Any, private val options: LoggerOptions) {
    private val _tag = any::class.java.name

    fun i(msg: String) {
        // Info messages pass only when the minimum level is Info.
        if (options.on && options.level <= LogLevel.Info) {
            Log.i(_tag, msg)
        }
    }

    fun e(msg: String, throwable: Throwable) {
        // Error is the highest level, so error messages pass whenever logging is on.
        if (options.on && options.level <= LogLevel.Error) {
            Log.e(_tag, msg, throwable)
        }
    }

    fun e(msg: String) {
        if (options.on && options.level <= LogLevel.Error) {
            Log.e(_tag, msg)
        }
    }
}
