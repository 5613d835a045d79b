/*
 * Wraps the favorites API for logged-in users: liking, unliking, checking like status and paging
 * through liked articles. Each call checks UserSession first and returns a failure result without
 * sending a request when logged out. The two list loaders share one AtomicBoolean, so at most one
 * load runs at a time; after acquiring it, both clear it on both return paths and attach read
 * percentages to successful results.
 */
package com.sellara.polly.repo

import android.annotation.SuppressLint
import com.sellara.polly.dto.DataResult
import com.sellara.polly.dto.x.DataResult2
import com.sellara.polly.dto.x.Code
import com.sellara.polly.dto.x.MessageResultX
import com.sellara.polly.entity.Article
import com.sellara.polly.tasks.ApiManager
import com.sellara.polly.tasks.UiHelper.INSTANCE as UiHelper
import com.sellara.polly.repo.UserSession.INSTANCE as UserSession
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 需要用户登录后才能使用。
 */
object ArticleRepository2 {
    /**
     * Shared busy flag for both list loaders; it serializes them across threads.
     */
    private val loading = AtomicBoolean()
    private val api = ApiManager.INSTANCE.favorite2

    @SuppressLint("SimpleDateFormat")
    private fun formatDateTime(date: Date): String {
        // Built per call because SimpleDateFormat is not thread-safe; formats in the default time
        // zone with a 24-hour clock.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return dateFormat.format(date)
    }

    /**
     * 需要用户登录。点赞文章
     *
     * @param articleId 文章ID
     * @return 操作结果
     */
    fun likeArticle(articleId: Int): MessageResultX {
        // Logged-out callers get FailNeedLogin with no request sent.
        if (!UserSession.isLoggedIn()) {
            return MessageResultX(Code.FailNeedLogin, null)
        }
        return UiHelper.executeMessageResultX(api.addFavorite(articleId, UserSession.getToken()!!))
    }

    /**
     * 需要用户登录。取消点赞
     *
     * @param articleId 文章ID
     * @return 操作结果
     */
    fun unlikeArticle(articleId: Int): MessageResultX {
        if (!UserSession.isLoggedIn()) {
            return MessageResultX(Code.FailNeedLogin, null)
        }
        return UiHelper.executeMessageResultX(api.deleteFavorite(articleId, UserSession.getToken()!!))
    }

    /**
     * 需要用户登录。检查文章是否被点赞
     *
     * @param articleId 文章ID
     * @return 点赞状态
     */
    fun checkLiked(articleId: Int): DataResult2<Boolean> {
        if (!UserSession.isLoggedIn()) {
            return DataResult2.failNeedLogin()
        }
        // The token comes before the article id here, unlike addFavorite and deleteFavorite.
        return UiHelper.executeDataResult2(api.isFavorite(UserSession.getToken()!!, articleId), 0)
    }

    /**
     * 需要用户登录。加载最新的点赞文章
     *
     * @return 文章列表
     */
    fun loadArticles(): DataResult<ArrayList<Article>> {
        if (!UserSession.isLoggedIn()) {
            return DataResult(false, "正在加载", null)
        }
        // If the other loader or another thread already holds the flag, fail at once rather than
        // wait.
        if (!loading.compareAndSet(false, true)) {
            return DataResult(false, "正在加载", null)
        }
        val result = UiHelper.executeDataResult(api.listLastFavorites(UserSession.getToken()!!, 20))
        if (!result.succeeded) {
            // Clear the flag before returning so later loads are not blocked.
            loading.set(false)
            return result
        }
        result.data?.let { UiHelper.attachReadPercentages(it) }
        loading.set(false)
        return result
    }

    /**
     * 需要用户登录。根据时间加载文章
     *
     * @param flagDateTime 查询的时间分界线
     * @return 文章列表
     */
    fun loadArticlesBefore(flagDateTime: Date): DataResult<ArrayList<Article>> {
        if (!UserSession.isLoggedIn()) {
            return DataResult(false, "正在加载", null)
        }
        if (!loading.compareAndSet(false, true)) {
            return DataResult(false, "正在加载", null)
        }
        val flagDateTimeString = formatDateTime(flagDateTime)
        // Sends the formatted cutoff with a page size of 20, like loadArticles.
        val result = UiHelper.executeDataResult(api.listOldFavorites(flagDateTimeString, UserSession.getToken()!!, 20))
        if (!result.succeeded) {
            loading.set(false)
            return result
        }
        result.data?.let { UiHelper.attachReadPercentages(it) }
        loading.set(false)
        return result
    }

}
