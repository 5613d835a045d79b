package com.sellara.polly.util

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
     * postValue is applied later on the main thread. isLoading can still return false right after
     * this call.
     */
    fun loading(state: MutableLiveData<NetworkState>) {
        state.postValue(NetworkState.LOADING)
    }

    fun error(state: MutableLiveData<NetworkState>, err: String? = null) {
        state.postValue(NetworkState.error(err))
    }

    fun loaded(state: MutableLiveData<NetworkState>) {
        state.postValue(NetworkState.LOADED)
    }
}
