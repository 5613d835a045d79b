/*
 * Builds a FavoriteRepository from the favorite API, the database from DbFac and a cached thread
 * pool. It then exposes the repository's state and list LiveData for the UI to observe. Every
 * method forwards its arguments unchanged and returns whatever the repository returns. Paging uses
 * a Date as the marker for older entries.
 */
package com.sellara.polly.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.sellara.polly.api.FavoriteApi
import com.sellara.polly.dto.NetworkState
import com.sellara.polly.entity.Article
import com.sellara.polly.repository.FavoriteRepository
import com.sellara.polly.util.ApiFac
import com.sellara.polly.util.DbFac

import java.util.Date
import java.util.concurrent.Executors

class FavoriteViewModel : ViewModel() {
    private val repo: FavoriteRepository

    val loadLastState: LiveData<NetworkState>
    val loadOldState: LiveData<NetworkState>
    val oldData: LiveData<List<Article>>
    val lastData: LiveData<List<Article>>

    init {
        val api = ApiFac.create(FavoriteApi::class.java)
        val db = DbFac.db
        // Each ViewModel gets its own pool, so work from two instances runs on separate threads.
        val executor = Executors.newCachedThreadPool()
        repo = FavoriteRepository(api, db, executor)
        loadLastState = repo.loadLastState
        loadOldState = repo.loadOldState
        oldData = repo.oldData
        lastData = repo.lastData
    }

    fun add(articleId: Int): Boolean {
        return repo.add(articleId)
    }

    fun delete(articleId: Int): Boolean {
        return repo.delete(articleId)
    }

    fun requestLast() {
        repo.requestLast()
    }

    /**
     * The date is handed over as is; how it bounds the older page is up to the repository.
     */
    fun requestOld(flagDateTime: Date) {
        repo.requestOld(flagDateTime)
    }

    /**
     * Returns the repository's answer synchronously on the calling thread.
     */
    fun isFavorite(articleId: Int): Boolean {
        return repo.isFavorite(articleId)
    }
}
