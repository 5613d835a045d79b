/*
 * Severity levels compare by declaration order, so Info < Warn < Error.
 */
package com.sellara.polly.util

enum class LogLevel {
    Info,
    Warn,
    Error
}
