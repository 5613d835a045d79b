package com.sellara.polly.ui.history

import androidx.appcompat.widget.SearchView

/**
 * A submitted search keeps its keyword and reloads the history with it.
 */
class SearchQueryListener(private val fragment: HistoryFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String?): Boolean {
        fragment.keyword = query
        fragment.hideKeyboardAndReload()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean = false
}
