/*
 * Drives login, registration, logout and profile changes against the account API, and reports
 * progress to observing screens through NetworkState LiveData. Login and register run
 * asynchronously. Each stores the returned token in User, then replaces the cached feed table on a
 * background executor before posting LOADED. Logout clears the stored user and token at once and
 * wipes the local tables the same way. The exist, edit and editAvatar calls instead block the
 * calling thread with execute() and turn every failure into false or an empty result.
 */
package com.sellara.polly.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.sellara.polly.api.AccountApi
import com.sellara.polly.dto.DataResult
import com.sellara.polly.dto.Gender
import com.sellara.polly.dto.LoginResult
import com.sellara.polly.dto.LoginVm
import com.sellara.polly.dto.NetworkState
import com.sellara.polly.dto.Status
import com.sellara.polly.dto.UserInfo
import com.sellara.polly.dto.UserInfoEditVm
import com.sellara.polly.util.ApiFac
import com.sellara.polly.util.DbFac
import com.sellara.polly.util.User
import com.sellara.polly.util.RepoUtil

import java.io.File
import java.util.concurrent.Executors

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccountViewModel : ViewModel() {

    /**
     * Cached pool that runs Room transactions off the Retrofit callback thread, reusing idle
     * threads and creating new ones on demand.
     */
    private val _executor = Executors.newCachedThreadPool()
    private val _feedDao = DbFac.db.feedDao()

    val _api: AccountApi = ApiFac.create(AccountApi::class.java)

    private val _loginState = MutableLiveData<NetworkState>()
    val loginState: LiveData<NetworkState>
        get() = _loginState

    private val _registerState = MutableLiveData<NetworkState>()
    val registerState: LiveData<NetworkState>
        get() = _registerState

    private val _userInfoState = MutableLiveData<NetworkState>()
    val userInfoState: MutableLiveData<NetworkState>
        get() = _userInfoState

    val userInfo: LiveData<UserInfo>
        get() = User.info

    val isLogin: LiveData<Boolean>
        get() = User.isLoginLiveData()

    fun requestLogin(vm: LoginVm) {
        // Ignores a repeated request while a login is still in flight.
        if (_loginState.value != null && _loginState.value == NetworkState.LOADING) {
            return
        }
        RepoUtil.loading(_loginState)
        _api.login(vm)
            .enqueue(object : Callback<DataResult<LoginResult>> {
                override fun onFailure(call: Call<DataResult<LoginResult>>, t: Throwable) {
                    _loginState.postValue(NetworkState.error())
                }

                override fun onResponse(
                    call: Call<DataResult<LoginResult>>,
                    response: Response<DataResult<LoginResult>>
                ) {
                    val result = response.body()
                    if (!response.isSuccessful || result == null || !result.succeeded) {
                        _loginState.postValue(NetworkState.error())
                        return
                    }

                    // The token is saved before the feed write starts, so it is already set while
                    // the cache is being replaced.
                    User.token = result.data!!.jwtToken
                    _executor.execute {
                        // Clear and insert share one transaction, so readers never see an empty or
                        // half-filled feed table. LOADED is posted only after the transaction
                        // commits, and from the worker thread, hence postValue.
                        DbFac.db.runInTransaction {
                            _feedDao.clear()
                            _feedDao.insert(result.data.feedList)
                        }

                        _loginState.postValue(NetworkState.LOADED)
                    }

                }

            })
    }

    fun requestRegister(vm: LoginVm) {
        if (_registerState.value != null && _registerState.value == NetworkState.LOADING) {
            return
        }
        _registerState.postValue(NetworkState.LOADING)
        _api.register(vm)
            .enqueue(object : Callback<DataResult<LoginResult>> {
                override fun onFailure(call: Call<DataResult<LoginResult>>, t: Throwable) {
                    _registerState.postValue(NetworkState.error())
                }

                override fun onResponse(
                    call: Call<DataResult<LoginResult>>,
                    response: Response<DataResult<LoginResult>>
                ) {
                    val result = response.body()
                    if (!response.isSuccessful || result == null || !result.succeeded) {
                        // Unlike login, register passes on the server's errorMsg, or null when no
                        // body came back.
                        _registerState.postValue(NetworkState.error(result?.errorMsg))
                        return
                    }
                    User.token = result.data!!.jwtToken
                    _executor.execute {
                        DbFac.db.runInTransaction {
                            _feedDao.clear()
                            _feedDao.insert(result.data.feedList)
                        }
                        _registerState.postValue(NetworkState.LOADED)
                    }

                }
            })
    }


    /**
     * Blocks on execute(), so it must run off the main thread. It returns true only when the HTTP
     * call succeeds, the result succeeded and data is exactly true; a null body, null or false
     * data, or any exception gives false.
     */
    fun exist(name: String): Boolean {
        try {
            val response = _api.exist(name).execute()
            if (response.isSuccessful && response.body() != null && response.body()!!.succeeded && response.body()!!.data != null && response.body()!!.data!!) {
                return true
            }
        } catch (ignored: Exception) {
        }
        return false
    }


    fun edit(nickName: String?, @Gender gender: Int): Boolean {
        val vm = UserInfoEditVm(gender, nickName)
        try {
            // User.token!! throws when no token is stored. That exception is caught below and
            // returns false, as any network error does.
            val response = _api.edit(User.token!!, vm).execute()

            if (response.isSuccessful && response.body() != null && response.body()!!.succeeded) {
                return true
            }
        } catch (ignored: Exception) {
        }
        return false
    }

    private val _logoutState = MutableLiveData<NetworkState>()

    fun requestLogout() {
        if (_loginState.value != null && _loginState.value!!.status === Status.LOADING) {
            return
        }

        // With no one logged in there is nothing to clear, and logoutState is left unchanged.
        if (!User.isLogin) {
            return
        }

        _logoutState.postValue(NetworkState.LOADING)

        // The in-memory user and token are cleared before the table wipe finishes, so the app
        // counts as logged out immediately.
        User.clearUserInfo()
        User.clearToken()

        val db = DbFac.db
        _executor.execute {
            // All four tables are emptied in one transaction, so an exception rolls every table
            // back rather than leaving some cleared.
            db.runInTransaction {
                //清空所有数据表
                _feedDao.clear()
                db.historyDao().clear()
                db.feedLastArticleDao().clear()
                db.textDao().clear()
            }
            _logoutState.postValue(NetworkState.LOADED)
        }
    }


    val logoutState: LiveData<NetworkState>
        get() = _logoutState

    fun requestReloadUserInfo() {
        if (_userInfoState.value != null && _userInfoState.value == NetworkState.LOADING) {
            return
        }

        if (!User.isLogin) {
            return
        }
        _userInfoState.postValue(NetworkState.LOADING)
        _api.info(User.token!!)
            .enqueue(object : Callback<UserInfo> {
                override fun onFailure(call: Call<UserInfo>, t: Throwable) {
                    _userInfoState.postValue(NetworkState.error())
                }

                override fun onResponse(
                    call: Call<UserInfo>,
                    response: Response<UserInfo>
                ) {
                    // The info endpoint returns UserInfo directly, not wrapped in DataResult, so
                    // only HTTP success and a non-null body are checked.
                    val userInfo = response.body()
                    if (!response.isSuccessful || userInfo == null) {
                        _userInfoState.postValue(NetworkState.error())
                        return
                    }
                    _userInfoState.postValue(NetworkState.LOADED)
                    User.userInfo = userInfo
                }
            })
    }

    fun editAvatar(avatar: File): DataResult<String> {
        try {
            // The file is uploaded as a multipart part named file, carrying its own file name. The
            // server reply is returned as is, or DataResult(false, null, null) on an HTTP error,
            // an empty body or any Throwable, including a missing token.
            val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), avatar)
            val body = MultipartBody.Part.createFormData("file", avatar.name, requestFile)
            val response = _api.editAvatar(User.token!!, body).execute()

            return if (response.isSuccessful && response.body() != null) {
                response.body()!!
            } else DataResult(false, null, null)

        } catch (ignored: Throwable) {
        }
        return DataResult(false, null, null)
    }


}
