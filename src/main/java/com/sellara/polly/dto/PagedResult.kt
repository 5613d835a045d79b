/*
 * Immutable list of results carried with min and max integer values.
 */
package com.sellara.polly.dto

class PagedResult<T>(val data: List<T>, val min: Int, val max: Int)
