/*
 * Keeps the signed-in user's token and profile in a private "user" preferences file and mirrors
 * them into two LiveData values for observers. init must run first, because it loads the
 * preferences and seeds both LiveData from what is stored. Token and profile are stored and
 * cleared independently, so isLogin reflects only the token. Writers save to preferences at once
 * and post to LiveData, so observers see each change later on the main thread.
 */
package com.sellara.polly.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sellara.polly.dto.UserInfo

object User {
    private const val TOKEN = "token"
    private const val USER_NAME = "user_name"
    private const val AVATAR = "avatar"
    private const val GENDER = "gender"
    private const val NICK_NAME = "nick_name"
    private const val ID = "id"

    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE)
        _info = MutableLiveData(getUserInfoFormLocal())
        _isLoginLiveData = MutableLiveData(isLogin())
    }

    fun isLogin(): Boolean {
        // Any stored token counts as logged in; the profile is not checked.
        return getToken() != null
    }

    fun getToken(): String? {
        // Returns the value with the "Bearer " prefix that setToken adds, or null if none is
        // stored.
        return preferences.getString(TOKEN, null)
    }

    /**
     * Returns null unless user name, avatar and nick name are all stored and id is nonzero. A
     * missing gender becomes 0.
     */
    private fun getUserInfoFormLocal(): UserInfo? {
        val userName = preferences.getString(USER_NAME, null)
        val avatar = preferences.getString(AVATAR, null)
        val nickName = preferences.getString(NICK_NAME, null)
        val gender = preferences.getInt(GENDER, 0)
        val id = preferences.getLong(ID, 0)
        return if (
            userName != null &&
            avatar != null &&
            nickName != null &&
            id != 0L
        ) UserInfo(
            id,
            userName,
            gender,
            avatar,
            nickName
        ) else null
    }

    /**
     * Created in init; touching info, setUserInfo or clearUserInfo before init throws.
     */
    private lateinit var _info: MutableLiveData<UserInfo?>
    val info: LiveData<UserInfo?>
        get() = _info

    private lateinit var _isLoginLiveData: MutableLiveData<Boolean>
    val isLoginLiveData: LiveData<Boolean>
        get() = _isLoginLiveData

    fun setUserInfo(info: UserInfo) {
        // The core-ktx edit block applies asynchronously by default, but later reads in this
        // process see the new values right away.
        preferences.edit {
            putString(USER_NAME, info.name)
            putString(NICK_NAME, info.nickName)
            putLong(ID, info.id)
            putString(AVATAR, info.avatar)
            putInt(GENDER, info.gender)
        }
        // postValue defers the update, so info.value still holds the old profile right after this
        // returns.
        _info.postValue(info)
    }

    fun clearUserInfo() {
        preferences.edit {
            remove(USER_NAME)
            remove(AVATAR)
            remove(GENDER)
            remove(NICK_NAME)
            // Removing ID alone would already make getUserInfoFormLocal return null on the next
            // init.
            remove(ID)
        }
        _info.postValue(null)
    }

    fun setToken(token: String) {
        preferences.edit {
            // Saved with the "Bearer " prefix, so getToken returns the prefixed string rather than
            // the raw token.
            putString(TOKEN, "Bearer $token")
        }
        _isLoginLiveData.postValue(true)
    }

    fun clearToken() {
        preferences.edit {
            remove(TOKEN)
        }
        // Posted asynchronously, so isLoginLiveData.value stays true until the main thread runs
        // the update, while isLogin turns false at once.
        _isLoginLiveData.postValue(false)
    }
}
