/*
 * Immutable holder of a name string and a logo string.
 */
package com.sellara.polly.dto

class HomeItemBox(val name: String, val logo: String)
