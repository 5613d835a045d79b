package com.sellara.polly.ui.history

/**
 * Clears the history on the executor, then empties the list on the UI thread.
 */
class ReloadRunnable(private val fragment: HistoryFragment) : Runnable {
    override fun run() {
        fragment.repository.clearHistory()
        fragment.handler.post { fragment.updateItems(emptyList(), false) }
    }
}
