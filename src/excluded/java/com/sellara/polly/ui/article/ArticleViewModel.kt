/*
 * ViewModel that serves article lists and their network states, either for one feed or for a list
 * of feed ids. Each request method forwards to an ArticleRepository, and subscription lookups go
 * to a SubscriptionRepository; both are built once in init from ApiFac and DbFac. A request
 * returns nothing, so callers observe the matching LiveData getter to receive results and loading
 * states.
 */
package com.sellara.polly.ui.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.sellara.polly.api.ArticleApi
import com.sellara.polly.api.SubscriptionApi
import com.sellara.polly.dto.NetworkState
import com.sellara.polly.entity.Article
import com.sellara.polly.repository.ArticleRepository
import com.sellara.polly.repository.SubscriptionRepository
import com.sellara.polly.util.ApiFac
import com.sellara.polly.util.DbFac

import java.util.concurrent.Executors

class ArticleViewModel : ViewModel() {
    private val _repository: ArticleRepository
    private val _subscription:SubscriptionRepository

    /**
     * Derived in init from the subscription list, so it re-emits whenever getAll emits;
     * subscriptions with ids 3 and 7 yield [3, 7].
     */
    val feedIds :LiveData<List<Int>>

    fun isSub(feedId: Int):LiveData<Int>{
        return _subscription.isSub(feedId)
    }
    init {

        val api = ApiFac.create(ArticleApi::class.java)
        val db = DbFac.getDb()
        // Each ViewModel instance creates its own cached pool and hands it to the repository.
        val executor = Executors.newCachedThreadPool()
        _repository = ArticleRepository(api, db, executor)

        _subscription=SubscriptionRepository(DbFac.getDb(),ApiFac.create(SubscriptionApi::class.java))

        // ids of all subscribed feeds
        feedIds= Transformations.map(_subscription.getAll()){ all->
            all.map { it.id }}
    }

    /**
     * Custom getters re-read the repository fields on every access instead of caching them here.
     */
    val loadingOldState: LiveData<NetworkState>
        get() {
            return _repository.loadingOldState
        }

    val loadingLastState: LiveData<NetworkState>
        get() {
            return _repository.loadingLastState
        }

    val refreshState: LiveData<NetworkState>
        get() {
            return _repository.refreshState
        }

    val lastData: LiveData<List<Article>>
        get() {
            return _repository.lastData
        }

    val refreshData: LiveData<List<Article>>
        get() {
            return _repository.refreshData
        }

    val oldData: LiveData<List<Article>>
        get() {
            return _repository.oldData
        }

    /**
     * In the single-feed overloads feedId comes first; the list overloads below put the article id
     * first.
     */
    fun requestLoadLastData(feedId: Int, flagArticleId: Int) {
        return _repository.requestLoadLastData(feedId, flagArticleId)
    }

    fun requestRefreshData(feedId: Int) {
        return _repository.requestRefreshData(feedId)
    }

    fun requestLoadOldData(feedId: Int, articleId: Int) {
        return _repository.requestLoadOldData(feedId, articleId)
    }

    /**
     * Both overloads take an Int first, so argument order decides whether it is read as a feed id
     * or an article id.
     */
    fun requestLoadLastData(flagArticleId: Int, feedIds: List<Int>) {
        return _repository.requestLoadLastData(flagArticleId, feedIds)
    }

    fun requestRefreshData(feedIds: List<Int>) {
        return _repository.requestRefreshData(feedIds)
    }

    fun requestLoadOldData(articleId: Int, feedIds: List<Int>) {
        return _repository.requestLoadOldData(articleId, feedIds)
    }
}
