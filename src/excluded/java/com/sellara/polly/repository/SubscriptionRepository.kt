/*
 * Keeps the local feed subscription table in step with the server through SubscriptionApi. When a
 * user is logged in, each change (add, cancel, reorder) goes to the server first and touches the
 * database only after the server reports success; when no one is logged in, only the local table
 * changes. A full reload replaces the table with the server's list. loadingState and resortState
 * report the progress of the reload and reorder requests. addSub, cancelSub and check make
 * blocking network calls, so callers run them off the main thread.
 */
package com.sellara.polly.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sellara.polly.api.SubscriptionApi
import com.sellara.polly.db.AppDb
import com.sellara.polly.dto.DataResult
import com.sellara.polly.dto.NetworkState
import com.sellara.polly.dto.SortVm
import com.sellara.polly.dto.Status
import com.sellara.polly.entity.Feed
import com.sellara.polly.util.DbFac
import com.sellara.polly.util.User
import java.util.concurrent.Executors
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubscriptionRepository (
    private val appDb: AppDb,
    private val api: SubscriptionApi) {
  /**
   * Runs the database writes and the blocking reorder request; a cached pool creates threads on
   * demand.
   */
  private val _executor = Executors.newCachedThreadPool()
  private val _database = appDb.feedDao()
  private val _loadingState = MutableLiveData<NetworkState>()
  val loadingState: LiveData<NetworkState> = _loadingState
  private val _resortState = MutableLiveData<NetworkState>()
  val resortState: LiveData<NetworkState> = _resortState

  fun getAll(): LiveData<List<Feed>> {
    return appDb.feedDao().all()
  }

  /**
   * Returns false without touching the database when the server rejects the call, returns a null
   * or false body, or throws. Blocks the calling thread during the network call.
   */
  fun addSub(feed: Feed): Boolean {
    if (User.isLogin()) {
      try {
        val response = api.addSub(feed.id, User.token!!).execute()
        if (!response.isSuccessful || response.body() == null) {
          return false
        }
        val succeeded = response.body()!!
        if (!succeeded) {
          return false
        }
      } catch (e: Exception) {
        return false
      }
    }
    // New feeds go after all existing ones: with a highest weight of 4 the feed gets 5, and an
    // empty table (null maximum) gives 1.
    val w = appDb.feedDao().maxWeight()
    feed.weight = (w ?: 0) + 1;
    appDb.feedDao().insert(feed)
    return true
  }

  /**
   * Follows the same rules as addSub: the local row is removed only after the server succeeds, or
   * directly when no one is logged in.
   */
  fun cancelSub(id: Int): Boolean {
    if (User.isLogin()) {
      try {
        val response = api.cancelSub(id, User.token!!).execute()
        if (!response.isSuccessful || response.body() == null) {
          return false
        }
        val succeeded = response.body()!!
        if (!succeeded) {
          return false
        }
      } catch (e: Exception) {
        return false
      }
    }
    appDb.feedDao().delete(id)
    return true
  }

  fun isSub(feedId: Int): LiveData<Int> {
    return appDb.feedDao().exist(feedId)
  }

  /**
   * Returns early while a reload is marked LOADING or when no one is logged in; in the logged-out
   * case loadingState is left unchanged.
   */
  fun requestReloadFeeds() {
    if (_loadingState.value != null &&
        _loadingState.value!!.status == Status.LOADING) {
      return
    }
    if (!User.isLogin()) {
      return
    }

    _loadingState.postValue(NetworkState.LOADING)
    api.all(User.token!!).enqueue(object: Callback<DataResult<List<Feed>>> {
      override fun onFailure(call: Call<DataResult<List<Feed>>>, t: Throwable) {
        _loadingState.postValue(NetworkState.error())
      }

      override fun onResponse(call: Call<DataResult<List<Feed>>>,
                              response: Response<DataResult<List<Feed>>>) {
        val feeds = response.body()
        if (!response.isSuccessful ||
            feeds == null ||
            !feeds.succeeded ||
            feeds.data == null ) {
          _loadingState.postValue(NetworkState.error())
          return
        }
        // LOADED is posted before the background write runs, so the feed list from getAll can
        // still change shortly afterwards.
        _loadingState.postValue(NetworkState.LOADED)
        _executor.execute {
          // Clearing and inserting in one transaction means the table is never committed empty or
          // half filled.
          appDb.runInTransaction {
            _database.clear()
            _database.insert(feeds.data!!)
          }
        }
      }
    })
  }

  /**
   * Takes the weights in list as already reordered by the caller; only the id and weight of each
   * feed are sent to the server as SortVm pairs.
   */
  fun requestResortFeeds(list: List<Feed>) {
    if (_resortState.value != null &&
        _resortState.value == NetworkState.LOADING) {
      return
    }
    _resortState.postValue(NetworkState.LOADING)
    _executor.execute {
      val sortList = mutableListOf<SortVm>()
      if (User.isLogin()) {
        try {
          list.forEach {
            sortList.add(SortVm(it.id, it.weight))
          }
          val response = api.sort(User.token!!, sortList).execute()
          if (!response.isSuccessful || response.body() == null) {
            _resortState.postValue(NetworkState.error())
            return@execute
          }
          val succeeded = response.body()!!
          if (!succeeded.succeeded) {
            _resortState.postValue(NetworkState.error())
            return@execute
          }
        } catch (e: Exception) {
          _resortState.postValue(NetworkState.error())
          return@execute
        }
      }
      // Reached when no one is logged in or after the server succeeds; writes the caller's feeds
      // with their new weights.
      _database.insert(list)
      _resortState.postValue(NetworkState.LOADED)
    }
  }

  /**
   * Returns true only when the server answers with a successful body whose data is exactly true;
   * being logged out, any failure or any exception gives false.
   */
  fun check(): Boolean {
    if (!User.isLogin()) {
      return false
    }
    val hash = getHash()
    val token = User.token!!
    try {
      val response = api.check(hash, token).execute()
      return response.isSuccessful &&
          response.body() != null &&
          response.body()!!.succeeded &&
          response.body()!!.data != null &&
          response.body()!!.data == true
    } catch (e: Throwable) {
      return false
    }
  }

  // Concatenation of all locally stored feed ids, compared with the server's subscriptions
  private fun getHash(): String {
    val ids = DbFac.db.feedDao().allIds()
    if (ids.isEmpty()) {
      return ""
    }

    // The argument sets only the initial capacity; ids are appended with no separator, so 3, 7 and
    // 12 give "3712".
    val builder = StringBuffer(ids.size)
    ids.forEach {
      builder.append(it)
    }
    return builder.toString()
  }
}
