/*
 * Loads an article's comments from the server as a latest list and older pages, and sends like,
 * unlike, delete and add actions. Each list request guards and updates its own NetworkState
 * LiveData, enqueues an asynchronous call, and on success marks the state loaded and posts the
 * list to its own data LiveData. The action methods block on execute() and reduce every outcome,
 * including exceptions and a logged-out user, to a Boolean.
 */
package com.sellara.polly.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sellara.polly.api.CommentApi
import com.sellara.polly.dto.CommentCreateVm
import com.sellara.polly.dto.CommentVm
import com.sellara.polly.dto.DataResult
import com.sellara.polly.dto.NetworkState
import com.sellara.polly.util.ApiUtil
import com.sellara.polly.util.RepoUtil
import com.sellara.polly.util.User
import java.util.concurrent.Executor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommentRepository(
  private val api: CommentApi,
  private val executor: Executor
) {

	private val _loadLastState = MutableLiveData<NetworkState>()
	val loadLastState: LiveData<NetworkState>
		get() = _loadLastState

	private val _loadOldState = MutableLiveData<NetworkState>()
	val loadOldState: LiveData<NetworkState>
		get() = _loadOldState

	private val _oldData = MutableLiveData<List<CommentVm>>()
	val oldData: LiveData<List<CommentVm>>
		get() = _oldData

	private val _lastData = MutableLiveData<List<CommentVm>>()
	val lastData: LiveData<List<CommentVm>>
		get() = _lastData


	fun requestLast(articleId: Int) {
		// A second call made while the previous one is still marked loading is dropped, so at most
		// one latest-comments request runs at a time.
		if (RepoUtil.isLoading(_loadLastState)) return
		RepoUtil.loading(_loadLastState)

		api.listLast(articleId, User.token).enqueue(object : Callback<DataResult<List<CommentVm>>> {
			override fun onFailure(call: Call<DataResult<List<CommentVm>>>, t: Throwable) {
				RepoUtil.error(_loadLastState)
			}

			override fun onResponse(
				call: Call<DataResult<List<CommentVm>>>,
				response: Response<DataResult<List<CommentVm>>>
			) {
				if (!ApiUtil.isSuccessD(response)) {
					RepoUtil.error(_loadLastState)
					return
				}

				// The !! relies on ApiUtil.isSuccessD having accepted the response; the posted
				// list itself may be null.
				val data = response.body()!!.data
				RepoUtil.loaded(_loadLastState)
				_lastData.postValue(data)
			}
		})
	}

	fun requestOld(articleId: Int, flagCommentId: Long) {
		if (RepoUtil.isLoading(_loadOldState)) return
		RepoUtil.loading(_loadOldState)

		api.listOld(articleId, flagCommentId, User.token).enqueue(object : Callback<DataResult<List<CommentVm>>> {
			override fun onFailure(call: Call<DataResult<List<CommentVm>>>, t: Throwable) {
				RepoUtil.error(_loadOldState)
			}

			override fun onResponse(
				call: Call<DataResult<List<CommentVm>>>,
				response: Response<DataResult<List<CommentVm>>>
			) {
				if (!ApiUtil.isSuccessD(response)) {
					RepoUtil.error(_loadOldState)
					return
				}

				val data = response.body()!!.data
				RepoUtil.loaded(_loadOldState)
				_oldData.postValue(data)
			}
		})
	}

	fun like(id: Long): Boolean {
		if (!User.isLogin())
			return false

		return try {
			// execute() blocks the calling thread until the server answers, and any exception
			// thrown by the call is caught below and reported as false.
			val response = api.like(id, User.token!!).execute()
			ApiUtil.isSuccessM(response)
		} catch (e: Exception) {
			e.printStackTrace()
			false
		}
	}

	fun unlike(id: Long): Boolean {
		if (!User.isLogin())
			return false

		return try {
			val response = api.unlike(id, User.token!!).execute()
			ApiUtil.isSuccessM(response)
		} catch (e: Exception) {
			e.printStackTrace()
			false
		}
	}

	fun delete(id: Long): Boolean {
		if (!User.isLogin())
			return false

		return try {
			val response = api.delete(id, User.token!!).execute()
			ApiUtil.isSuccessM(response)
		} catch (e: Exception) {
			e.printStackTrace()
			false
		}
	}

	fun add(vm: CommentCreateVm): Boolean {
		if (!User.isLogin())
			return false

		return try {
			val response = api.add(vm, User.token!!).execute()
			if (ApiUtil.isSuccessD(response)) {
				// On success the server's new comment id is written back into vm, so the caller
				// can read vm.id once this returns true; a missing id throws and is caught as
				// false.
				vm.id = response.body()!!.data!!
				true
			} else
				false
		} catch (e: Exception) {
			e.printStackTrace()
			false
		}
	}
}
