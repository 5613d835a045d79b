/*
 * Keeps the logged-in user's favorite articles in two LiveData lists, the latest and older pages,
 * and sends add, delete and check requests. A list request runs only when logged in and not
 * already loading. It enqueues the call and hands a non-null result to the executor, where
 * addReadHistoryToDataAndMakeSuccess copies reading progress from the local history table into
 * each article. Only then is the state marked loaded and the list posted. The single-article
 * methods block on execute() and return false on logout or any exception.
 */
package com.sellara.polly.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sellara.polly.api.FavoriteApi
import com.sellara.polly.db.AppDb
import com.sellara.polly.dto.DataResult
import com.sellara.polly.dto.NetworkState
import com.sellara.polly.entity.Article
import com.sellara.polly.entity.History
import com.sellara.polly.util.ApiUtil
import com.sellara.polly.util.RepoUtil
import com.sellara.polly.util.User
import java.util.Date
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FavoriteRepository(
  private val api: FavoriteApi,
  private val database: AppDb,
  private val executor: Executor
) {
	// State
	private val _loadLastState = MutableLiveData<NetworkState>()
	val loadLastState: LiveData<NetworkState>
		get() = _loadLastState

	private val _loadOldState = MutableLiveData<NetworkState>()
	val loadOldState: LiveData<NetworkState>
		get() = _loadOldState

	// Data
	private val _oldData = MutableLiveData<List<Article>>()
	private val _lastData = MutableLiveData<List<Article>>()

	val oldData: LiveData<List<Article>>
		get() = _oldData

	val lastData: LiveData<List<Article>>
		get() = _lastData

	fun add(articleId: Int): Boolean {
		if (!User.isLogin())
			return false

		return try {
			val response = api.add(articleId, User.token!!).execute()
			ApiUtil.isSuccessM(response)
		} catch (e: Exception) {
			false
		}
	}

	fun delete(articleId: Int): Boolean {
		if (!User.isLogin())
			return false

		return try {
			val response = api.delete(articleId, User.token!!).execute()
			ApiUtil.isSuccessM(response)
		} catch (e: Exception) {
			false
		}
	}

	fun requestLast() {
		// Unlike a failed request, a logged-out call returns without touching loadLastState, so
		// observers see no change.
		if (!User.isLogin()) return
		if (RepoUtil.isLoading(_loadLastState)) return

		RepoUtil.loading(_loadLastState)
		api.last(User.token!!)
			.enqueue(object : Callback<DataResult<List<Article>>> {
				override fun onFailure(call: Call<DataResult<List<Article>>>, t: Throwable) {
					RepoUtil.error(_loadLastState)
				}

				override fun onResponse(
					call: Call<DataResult<List<Article>>>,
					response: Response<DataResult<List<Article>>>
				) {
					if (!ApiUtil.isSuccessD(response)) {
						RepoUtil.error(_loadLastState)
						return
					}

					val data = response.body()!!.data

					// A null list still ends loading but posts nothing, so lastData keeps its
					// previous value.
					if (data == null)
						RepoUtil.loaded(_loadLastState)
					else
						executor.execute {
							addReadHistoryToDataAndMakeSuccess(data, _loadLastState, _lastData)
						}
				}
			})
	}

	fun requestOld(flagDateTime: Date) {
		if (!User.isLogin()) return
		if (RepoUtil.isLoading(_loadOldState)) return

		RepoUtil.loading(_loadOldState)
		api.old(flagDateTime.toFormatString(), User.token!!)
			.enqueue(object : Callback<DataResult<List<Article>>> {
				override fun onFailure(call: Call<DataResult<List<Article>>>, t: Throwable) {
					RepoUtil.error(_loadOldState)
				}

				override fun onResponse(
					call: Call<DataResult<List<Article>>>,
					response: Response<DataResult<List<Article>>>
				) {
					if (!ApiUtil.isSuccessD(response)) {
						RepoUtil.error(_loadOldState)
						return
					}

					val data = response.body()!!.data
					if (data == null)
						RepoUtil.loaded(_loadOldState)
					else
						executor.execute {
							addReadHistoryToDataAndMakeSuccess(data, _loadOldState, _oldData)
						}
				}
			})
	}

	fun isFavorite(articleId: Int): Boolean {
		if (!User.isLogin())
			return false

		return try {
			val response = api.isFavorite(User.token!!, articleId).execute()
			// A failed or thrown call is reported the same as an article that is not a favorite.
			ApiUtil.isSuccessM(response)
		} catch (e: Exception) {
			false
		}
	}

	/**
	 * Loads every matching history row in one query, then gives each article the percentage of any
	 * row with its id, while articles without history keep their value. For example, articles 3
	 * and 7 with one row for 7 at 40 leave 3 unchanged and set 7 to 40.
	 */
	fun addReadHistoryToDataAndMakeSuccess(list: List<Article>, loadingState: MutableLiveData<NetworkState>, data: MutableLiveData<List<Article>>) {
		val history: List<History> = database.historyDao().getHistories(list.map { it.id })

		for (a in list)
			for (h in history)
				if (h.articleId == a.id) a.percentage = h.percentage

		RepoUtil.loaded(loadingState)
		data.postValue(list)
	}
}
