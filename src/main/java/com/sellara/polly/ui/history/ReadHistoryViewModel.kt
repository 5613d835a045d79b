/*
 * Thin ViewModel that forwards reads and writes of reading history to a HistoryRepository built on
 * the app database and its own cached thread pool; get returns LiveData that may hold null, while
 * getHistories returns a plain list.
 */
package com.sellara.polly.ui.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.sellara.polly.entity.History
import com.sellara.polly.repository.HistoryRepository
import com.sellara.polly.App

import java.util.concurrent.Executors

class ReadHistoryViewModel : ViewModel() {
    private val _repository = HistoryRepository(
        App.database,
        Executors.newCachedThreadPool()
    )

    fun insert(history: History) {
        this._repository.insert(history)
    }

    fun clear() {
        this._repository.clear()
    }

    fun get(articleId: Int): LiveData<History?> {
        return this._repository.get(articleId)
    }

    fun getHistories(min: Int, max: Int): List<History> {
        return this._repository.getHistories(
            min,
            max
        )
    }
}
