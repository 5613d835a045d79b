/*
 * Lets a text screen use a `TextRepository` built from an API client, the database and a cached
 * thread pool, with one repository per view model instance. `get` returns the repository's
 * LiveData for an article, and the reload and count requests are forwarded unchanged.
 * `loadingState` and `count` expose the repository's own LiveData directly.
 */
package com.sellara.polly.ui.text

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.sellara.polly.api.TextApi
import com.sellara.polly.dto.NetworkState
import com.sellara.polly.dto.TextCount
import com.sellara.polly.entity.Text
import com.sellara.polly.repository.TextRepository
import com.sellara.polly.util.ApiFac
import com.sellara.polly.util.DbFac

import java.util.concurrent.Executors

class TextViewModel : ViewModel() {

    private val _repository =
        TextRepository(
            ApiFac.create(TextApi::class.java),
            DbFac.getDb(),
            Executors.newCachedThreadPool()
        )

    fun get(articleId: Int): LiveData<Text> {
        return _repository.get(articleId)
    }

    val loadingState: LiveData<NetworkState> = _repository.loadingState

    fun requestReload(articleId: Int) {
        _repository.requestReload(articleId)
    }

    val count: LiveData<TextCount> = _repository.count

    fun requestCount(articleId: Int) {
        _repository.requestCount(articleId)
    }
}
