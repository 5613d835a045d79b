package com.sellara.polly.ui.history

/**
 * The keyword marked in the titles.
 */
class SearchQueryProvider(private val fragment: HistoryFragment) : () -> String {
    override fun invoke(): String = fragment.keyword ?: ""
}
