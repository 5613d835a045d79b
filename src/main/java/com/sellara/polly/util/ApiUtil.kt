/*
 * Treats a Retrofit response as a success only when the HTTP status is 2xx, a body was parsed, and
 * that body's succeeded flag is true.
 */
package com.sellara.polly.util

import com.sellara.polly.dto.DataResult
import com.sellara.polly.dto.MessageResult
import retrofit2.Response

object ApiUtil {

    fun isSuccessM(response: Response<MessageResult>): Boolean {
        val result = response.body()
        return response.isSuccessful && result != null && result.succeeded
    }

    fun <T> isSuccessD(response: Response<DataResult<T>>): Boolean {
        val result = response.body()
        return response.isSuccessful && result != null && result.succeeded
    }
}
