/*
 * Wraps a CommonApi built by ApiFac with two calls. home sends an asynchronous request with the
 * user's token and ignores the outcome. version makes a blocking request and reduces any failure
 * to null.
 */
package com.sellara.polly.viewmodel

import androidx.lifecycle.ViewModel

import com.sellara.polly.api.CommonApi
import com.sellara.polly.util.ApiFac
import com.sellara.polly.util.User

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CommonViewModel : ViewModel() {
    private val api: CommonApi = ApiFac.create(CommonApi::class.java)

    fun home() {
        // enqueue runs the call off the calling thread, and both handlers are empty, so neither
        // the response nor the error reaches anything.
        api.home(User.token).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
            }
        })
    }

    fun version(): Float? {
        try {
            // execute blocks the calling thread, and Android rejects network work on the main
            // thread, so callers must use a background thread.
            val response = api.version().execute()
            return if (response.isSuccessful) {
                response.body()
            } else {
                null
            }
        } catch (e: Throwable) {
            // An exception gives the same null as a non-2xx response.
            return null
        }
    }
}
