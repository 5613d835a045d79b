/*
 * Declares a fixed set of four update kinds for this package.
 */
package com.sellara.polly.ui.article

enum class UpdateType {
    Bottom, Head, Reset,
    EmptyReset
}
