/*
 * Loads article pages from the network for three kinds of list load: a full refresh, newer
 * articles, and older articles. Each kind can target one feed id, or a list of feed ids sent in an
 * AnonymousArticlesQueryDto. Every request takes the same path: a LOADING guard for its kind, an
 * enqueued Retrofit call, and an error state on failure, an unsuccessful response or a null body.
 * On success, work moves to the executor, which copies reading percentages from local history into
 * the articles and merges the per-feed last-article records into the database. It then posts
 * LOADED and the article list.
 */
package com.sellara.polly.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sellara.polly.api.ArticleApi
import com.sellara.polly.db.AppDb
import com.sellara.polly.dto.AnonymousArticlesQueryDto
import com.sellara.polly.dto.ArticlePack
import com.sellara.polly.dto.NetworkState
import com.sellara.polly.entity.Article
import com.sellara.polly.entity.History
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.Executor

/**
 * The executor runs the history lookup and the last-article merge, both of which read or write the
 * database.
 */
class ArticleRepository(
    private val _api: ArticleApi,
    private val _db: AppDb,
    private val _executor: Executor
) {

    /**
     * There is one state per load kind, so a pending older-page load does not block a refresh or a
     * newer-page load.
     */
    private val _loadingLastState = MutableLiveData<NetworkState>()
    private val _loadingOldState = MutableLiveData<NetworkState>()
    private val _refreshState = MutableLiveData<NetworkState>()

    /**
     * Each data holder keeps only the most recent page of its kind; nothing here appends pages, so
     * observers must merge lists themselves.
     */
    private val _lastData = MutableLiveData<List<Article>>()
    private val _refreshData = MutableLiveData<List<Article>>()
    private val _oldData = MutableLiveData<List<Article>>()

    /**
     * The read-only views expose the mutable holders without letting callers post into them.
     */
    val loadingLastState: LiveData<NetworkState>
        get() = _loadingLastState
    val loadingOldState: LiveData<NetworkState>
        get() = _loadingOldState
    val refreshState: LiveData<NetworkState>
        get() = _refreshState

    val lastData: LiveData<List<Article>>
        get() = _lastData
    val refreshData: LiveData<List<Article>>
        get() = _refreshData
    val oldData: LiveData<List<Article>>
        get() = _oldData


    /**
     * 加载订阅列表
     */
    fun requestRefreshData(feedId: Int) {
        // When the current refresh state reads LOADING, the method returns without sending a
        // second request.
        if (_refreshState.value == NetworkState.LOADING) return

        _refreshState.postValue(NetworkState.LOADING)
        // Passes 0 as the flag article id, where requestLoadLastData passes the caller's id.
        _api.last(feedId, 0).enqueue(object : Callback<ArticlePack> {
            override fun onFailure(call: Call<ArticlePack>, t: Throwable) {
                // The Throwable is dropped, and observers only see an error with a null argument.
                _refreshState.postValue(NetworkState.error(null))
            }

            override fun onResponse(call: Call<ArticlePack>, response: Response<ArticlePack>) {
                // isSuccessful is false for any HTTP code outside 200–299, so error responses
                // never reach the database steps.
                if (!response.isSuccessful) {
                    _refreshState.postValue(NetworkState.error(null))
                    return
                }

                val body = response.body()
                // A successful response can still carry no body, and that case is reported as an
                // error as well.
                if (body == null) {
                    _refreshState.postValue(NetworkState.error(null))
                    return
                }

                // The history step runs before the data is posted, so percentages are already set
                // on the articles when observers receive the list. LOADED is posted just before
                // the data.
                _executor.execute {
                    addReadHistoryToData(body)

                    storeFeedLastArticleInfo(body)

                    _refreshState.postValue(NetworkState.LOADED)
                    _refreshData.postValue(body.data)
                }
            }

        })
    }

    /**
     * 加载订阅列表
     */
    fun requestRefreshData(feedIds: List<Int>) {
        if (_refreshState.value == NetworkState.LOADING) return

        _refreshState.postValue(NetworkState.LOADING)
        // Takes the same path as the single-feed refresh, but sends 0, 20 and the feed ids as one
        // query object to anonyLast.
        _api.anonyLast(AnonymousArticlesQueryDto(0, 20, feedIds))
            .enqueue(object : Callback<ArticlePack> {
                override fun onFailure(call: Call<ArticlePack>, t: Throwable) {
                    _refreshState.postValue(NetworkState.error(null))
                }

                override fun onResponse(call: Call<ArticlePack>, response: Response<ArticlePack>) {
                    if (!response.isSuccessful) {
                        _refreshState.postValue(NetworkState.error(null))
                        return
                    }

                    val body = response.body()
                    if (body == null) {
                        _refreshState.postValue(NetworkState.error(null))
                        return
                    }

                    _executor.execute {
                        addReadHistoryToData(body)

                        storeFeedLastArticleInfo(body)

                        _refreshState.postValue(NetworkState.LOADED)
                        _refreshData.postValue(body.data)
                    }
                }

            })
    }

    /**
     * 加载最新文章
     */
    fun requestLoadLastData(feedId: Int, flagArticleId: Int) {
        // A newer-page load is skipped while its own state reads LOADING. Refresh and older-page
        // loads do not affect this guard.
        if (_loadingLastState.value == NetworkState.LOADING) return

        _loadingLastState.postValue(NetworkState.LOADING)
        // Shares the last endpoint with the refresh, differing only in the flag article id passed.
        _api.last(feedId, flagArticleId).enqueue(object : Callback<ArticlePack> {
            override fun onFailure(call: Call<ArticlePack>, t: Throwable) {
                _loadingLastState.postValue(NetworkState.error(null))
            }

            override fun onResponse(call: Call<ArticlePack>, response: Response<ArticlePack>) {
                if (!response.isSuccessful) {
                    _loadingLastState.postValue(NetworkState.error(null))
                    return
                }

                val body = response.body()
                if (body == null) {
                    _loadingLastState.postValue(NetworkState.error(null))
                    return
                }


                _executor.execute {
                    addReadHistoryToData(body)

                    storeFeedLastArticleInfo(body)

                    _loadingLastState.postValue(NetworkState.LOADED)
                    // Newer articles go to lastData, not refreshData, so a refresh observer does
                    // not receive this page.
                    _lastData.postValue(body.data)
                }
            }

        })
    }

    /**
     * 加载最新文章
     */
    fun requestLoadLastData(flagArticleId: Int, feedIds: List<Int>) {
        if (_loadingLastState.value == NetworkState.LOADING) return

        _loadingLastState.postValue(NetworkState.LOADING)
        // Here the caller's flagArticleId takes the place of the 0 that the multi-feed refresh
        // sends.
        _api.anonyLast(AnonymousArticlesQueryDto(flagArticleId, 20, feedIds))
            .enqueue(object : Callback<ArticlePack> {
                override fun onFailure(call: Call<ArticlePack>, t: Throwable) {
                    _loadingLastState.postValue(NetworkState.error(null))
                }

                override fun onResponse(
                    call: Call<ArticlePack>,
                    response: Response<ArticlePack>
                ) {
                    if (!response.isSuccessful) {
                        _loadingLastState.postValue(NetworkState.error(null))
                        return
                    }

                    val body = response.body()
                    if (body == null) {
                        _loadingLastState.postValue(NetworkState.error(null))
                        return
                    }


                    _executor.execute {
                        addReadHistoryToData(body)

                        storeFeedLastArticleInfo(body)

                        _loadingLastState.postValue(NetworkState.LOADED)
                        _lastData.postValue(body.data)
                    }
                }

            })
    }

    /**
     * 加载更多（更旧）文章
     */
    fun requestLoadOldData(feedId: Int, articleId: Int) {
        if (_loadingOldState.value == NetworkState.LOADING) return

        _loadingOldState.postValue(NetworkState.LOADING)
        // articleId marks the boundary that the old endpoint pages from.
        _api.old(feedId, articleId).enqueue(object : Callback<ArticlePack> {
            override fun onFailure(call: Call<ArticlePack>, t: Throwable) {
                _loadingOldState.postValue(NetworkState.error(null))
            }

            override fun onResponse(call: Call<ArticlePack>, response: Response<ArticlePack>) {
                if (!response.isSuccessful) {
                    _loadingOldState.postValue(NetworkState.error(null))
                    return
                }

                val body = response
                    .body()
                if (body == null) {
                    _loadingOldState.postValue(NetworkState.error(null))
                    return
                }

                _executor.execute {
                    addReadHistoryToData(body)

                    storeFeedLastArticleInfo(body)

                    _loadingOldState.postValue(NetworkState.LOADED)
                    // The older page is published through oldData, apart from the newer-article
                    // and refresh results.
                    _oldData.postValue(body.data)
                }
            }
        })
    }

    /**
     * 加载更多（更旧）文章
     */
    fun requestLoadOldData(articleId: Int, feedIds: List<Int>) {
        // The parameter order differs from the single-feed overload: the article id comes first,
        // then the feed list. The Kotlin types still select the right overload.
        if (_loadingOldState.value == NetworkState.LOADING) return

        _loadingOldState.postValue(NetworkState.LOADING)
        // Older pages for several feeds go through anonyOld with the same query object shape as
        // the newer-page request.
        _api.anonyOld(AnonymousArticlesQueryDto(articleId, 20, feedIds))
            .enqueue(object : Callback<ArticlePack> {
                override fun onFailure(call: Call<ArticlePack>, t: Throwable) {
                    _loadingOldState.postValue(NetworkState.error(null))
                }

                override fun onResponse(call: Call<ArticlePack>, response: Response<ArticlePack>) {
                    if (!response.isSuccessful) {
                        _loadingOldState.postValue(NetworkState.error(null))
                        return
                    }

                    val body = response
                        .body()
                    if (body == null) {
                        _loadingOldState.postValue(NetworkState.error(null))
                        return
                    }

                    _executor.execute {
                        addReadHistoryToData(body)

                        storeFeedLastArticleInfo(body)

                        _loadingOldState.postValue(NetworkState.LOADED)
                        _oldData.postValue(body.data)
                    }
                }
            })
    }


    /**
     * 本地存储 订阅的最新文章信息
     * @param body 请求的文章数据
     */
    private fun storeFeedLastArticleInfo(body: ArticlePack) {
        // 判断是否为订阅更新所需请求
        if (body.feedLastArticles == null) return

        // Packs without feedLastArticles have already returned above, so only responses that carry
        // per-feed last-article info touch the database.
        val feedLastArticles = body.feedLastArticles
        val feedLastArticlesDb = _db.feedLastArticleDao().allx()
        feedLastArticlesDb.forEach {
            // find returns the first matching entry. If a feed id appears twice in the response,
            // only its first entry can be raised.
            val article = feedLastArticles.find { x -> x.feedId == it.feedId }
            // This keeps the stored last article id for a feed from going down. For example, if
            // feed 3 is stored at 120 and the response says 100, the response entry is set to 120
            // before saving. A response of 150 stays 150.
            if (article != null && article.articleId < it.articleId) {
                article.articleId = it.articleId
            }
        }

        // Only the feeds in the response are passed to insert. Stored rows for other feeds are not
        // part of this call. The adjusted values were written into the response's own list, not a
        // copy.
        _db.feedLastArticleDao().insert(feedLastArticles)
    }

    /**
     * 添加阅读历史记录
     * @param articlePack 文章数据
     */
    private fun addReadHistoryToData(articlePack: ArticlePack) {
        // 获取阅读记录列表
        val myHistories: List<History> = _db.historyDao().getHistories(
            articlePack.min,
            articlePack.max
        )

        // 根据阅读记录更新文章数据
        articlePack.data.forEach { item ->
            myHistories.forEach { item2 ->
                if (item2.articleId == item.id) {
                    // Every history row is checked against every article. If several histories
                    // share an article id, the last one in the list sets the percentage. Articles
                    // with no matching history keep their percentage unchanged. The histories are
                    // fetched using the pack's min and max values.
                    item.percentage = item2.percentage
                }
            }
        }
    }

}
