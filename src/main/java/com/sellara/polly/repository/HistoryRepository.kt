/*
 * insert and clear are queued on the executor and return before the write happens. getHistories
 * runs on the calling thread, and get returns observable LiveData.
 */
package com.sellara.polly.repository

import androidx.lifecycle.LiveData
import com.sellara.polly.db.AppDb
import com.sellara.polly.entity.History
import java.util.concurrent.Executor

/**
 * Provides local data access methods
 */
class HistoryRepository(private val _db: AppDb, private val _executor: Executor) {
	fun insert(history: History) {
		_executor.execute {
			_db.historyDao.insert(history)
		}
	}

	fun clear() {
		_executor.execute {
			_db.historyDao.clear()
		}
	}

	fun getHistories(min: Int, max: Int): List<History> =
		_db.historyDao.getHistories(min, max)

	fun get(articleId: Int): LiveData<History?> = _db.historyDao.get(articleId)
}
