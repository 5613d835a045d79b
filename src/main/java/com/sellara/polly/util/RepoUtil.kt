package com.sellara.polly.util

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sellara.polly.dto.NetworkState
import com.sellara.polly.dto.Status

object RepoUtil {
    fun isLoading(state: LiveData<NetworkState>): Boolean {
        // A null value, meaning nothing has been posted yet, counts as not loading.
        return state.value != null && state.value!!.status == Status.LOADING
    }

    /**
     * On the main thread the value is set at once, so isLoading is true right after this call.
     */
    fun loading(state: MutableLiveData<NetworkState>) {
        if (Looper.myLooper() == Looper.getMainLooper()) state.value = NetworkState.LOADING else state.postValue(NetworkState.LOADING)
    }

    fun error(state: MutableLiveData<NetworkState>, err: String? = null) {
        state.postValue(NetworkState.error(err))
    }

    fun loaded(state: MutableLiveData<NetworkState>) {
        state.postValue(NetworkState.LOADED)
    }
}
