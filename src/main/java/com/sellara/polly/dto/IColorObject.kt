/*
 * Nullable color strings that ColorObject parses; blank values keep its defaults.
 */
package com.sellara.polly.dto

interface IColorObject {
    val color: String?
    val abstractColor: String?
    val linkColor: String?
}
