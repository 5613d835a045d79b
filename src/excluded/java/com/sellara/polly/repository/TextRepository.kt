/*
 * Serves an article's text from the local database as LiveData and refreshes it from TextApi.
 * requestReload fetches the text, writes it to the database on the given executor and reports
 * progress through loadingState, and observers of get see the new row after the write.
 * requestCount posts the article's count straight into a LiveData without storing it in the
 * database.
 */
package com.sellara.polly.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sellara.polly.api.TextApi
import com.sellara.polly.db.AppDb
import com.sellara.polly.dto.NetworkState
import com.sellara.polly.dto.TextCount
import com.sellara.polly.entity.Text
import com.sellara.polly.util.DbFac
import com.sellara.polly.util.User
import com.sellara.polly.util.RepoUtil
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TextRepository (
    private val api: TextApi,
    private val _db: AppDb,
    private val _executor: Executor) {
  private val _loadingState = MutableLiveData<NetworkState>()
  val loadingState: LiveData<NetworkState> = _loadingState
  fun get(articleId: Int): LiveData<Text> {
    return DbFac.db.textDao().get(articleId)
  }

  /**
   * Ignores the call while a reload is marked LOADING. The token is passed as it is, so the
   * request is sent even when no one is logged in.
   */
  fun requestReload(articleId: Int) {
    if (_loadingState.value != null && _loadingState.value!! == NetworkState.LOADING) {
      return
    }
    RepoUtil.loading(_loadingState)
    api.get(articleId, User.token).enqueue(object: Callback<Text> {
      override fun onFailure(call: Call<Text>?, t: Throwable?) {
        // t may be null, in which case Kotlin's toString gives "null".
        _loadingState.postValue(NetworkState.error(t.toString()))
      }

      override fun onResponse(call: Call<Text>?, response: Response<Text>?) {
        if (response == null || !response.isSuccessful || response.body() == null) {
          _loadingState.postValue(NetworkState.error())
          return
        }

        // LOADED is posted only after the insert has finished on the executor.
        _executor.execute {
          DbFac.db.textDao().insert(response.body()!!)
          _loadingState.postValue(NetworkState.LOADED)
        }
      }
    })
  }

  private val _count = MutableLiveData<TextCount>()
  fun getCount(): LiveData<TextCount> = _count
  /**
   * Failures and null bodies are dropped silently, so the last posted count stays in place.
   */
  fun requestCount(articleId: Int) {
    api.count(articleId).enqueue(object : Callback<TextCount> {
      override fun onResponse(call: Call<TextCount>, response: Response<TextCount>) {
        val count = response.body()
        if (count != null) {
          _count.postValue(count)
        }
      }

      override fun onFailure(call: Call<TextCount>, t: Throwable) {
      }
    })
  }
}
