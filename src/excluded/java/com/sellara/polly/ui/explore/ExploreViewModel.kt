/*
 * Holds one FeedRepository for the explore screen, built from an API client, the shared database
 * and a cached thread pool, and passes its loading state, feed list, reload and init requests
 * straight through to it.
 */
package com.sellara.polly.ui.explore

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.sellara.polly.api.FeedApi
import com.sellara.polly.dto.NetworkState
import com.sellara.polly.entity.Feed
import com.sellara.polly.repository.FeedRepository
import com.sellara.polly.util.ApiFac
import com.sellara.polly.util.DbFac
import java.util.concurrent.Executors

class ExploreViewModel : ViewModel() {

    private val _repository = FeedRepository(
            ApiFac.create(FeedApi::class.java),
            DbFac.getDb(),
            Executors.newCachedThreadPool()
    )

    fun getLoadingState(): LiveData<NetworkState> = _repository.loadingState
    fun getFeeds(): LiveData<List<Feed>> = _repository.feeds

    fun requestReload() = _repository.requestReload()
    fun requestInit() = _repository.requestInit()

}
