/*
 * Wraps a DAO of FeedLastArticle rows and sends all stored rows to the feed API's updateCount
 * call. requestUpdateCount returns null without a network call when the table is empty, blocks on
 * execute(), and also returns null on an unsuccessful response or any Throwable.
 */
package com.sellara.polly.repository

import com.sellara.polly.api.FeedApi
import com.sellara.polly.db.FeedLastArticleDao
import com.sellara.polly.dto.FeedLastCount
import com.sellara.polly.entity.FeedLastArticle

class FeedLastArticleRepository(
  private val dao: FeedLastArticleDao,
  private val api: FeedApi
) {
	fun insert(list: List<FeedLastArticle>) {
		dao.insert(list)
	}

	fun insert(entity: FeedLastArticle) {
		dao.insert(entity)
	}

	fun clear() {
		dao.clear()
	}

	fun delete(feedId: Int) {
		dao.delete(feedId)
	}

	fun all(): List<FeedLastArticle> {
		return dao.all()
	}

	fun requestUpdateCount(): List<FeedLastCount>? {
		val feedLast = dao.all()
		if (feedLast.isEmpty())
			return null

		return try {
			val response = api.updateCount(feedLast).execute()
			if (response.isSuccessful)
				response.body()
			else
				null
		} catch (e: Throwable) {
			null
		}
	}

}
