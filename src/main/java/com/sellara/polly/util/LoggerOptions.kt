/*
 * Holds a mutable on/off switch and a minimum level, defaulting to enabled at Info.
 */
package com.sellara.polly.util

class LoggerOptions(var level: LogLevel = LogLevel.Info, var on: Boolean = true)
