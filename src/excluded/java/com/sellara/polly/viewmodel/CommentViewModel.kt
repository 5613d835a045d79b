/*
 * Wires a CommentRepository to the comment API and a cached thread pool, then hands the
 * repository's four LiveData streams to the UI as read-only fields. Each action method is a direct
 * pass-through to the repository with no added logic. Results of the two request methods are not
 * returned, so the UI watches the exposed LiveData fields.
 */
package com.sellara.polly.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.sellara.polly.api.CommentApi
import com.sellara.polly.dto.CommentCreateVm
import com.sellara.polly.dto.CommentVm
import com.sellara.polly.dto.NetworkState
import com.sellara.polly.repository.CommentRepository
import com.sellara.polly.util.ApiFac

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class CommentViewModel : ViewModel() {
    private val repo: CommentRepository

    val loadLastState: LiveData<NetworkState>
    val loadOldState: LiveData<NetworkState>
    val oldData: LiveData<List<CommentVm>>
    val lastData: LiveData<List<CommentVm>>

    init {
        val api = ApiFac.create(CommentApi::class.java)
        // Each ViewModel instance builds its own pool, which creates threads on demand and reuses
        // idle ones.
        val executor: Executor = Executors.newCachedThreadPool()
        repo = CommentRepository(api, executor)
        // These fields point at the repository's own LiveData objects, so observers see whatever
        // the repository posts.
        loadLastState = repo.loadLastState
        loadOldState = repo.loadOldState
        oldData = repo.oldData
        lastData = repo.lastData
    }

    fun add(vm: CommentCreateVm): Boolean {
        return repo.add(vm)
    }

    fun delete(id: Long): Boolean {
        return repo.delete(id)
    }

    fun unlike(id: Long): Boolean {
        return repo.unlike(id)
    }

    fun like(id: Long): Boolean {
        return repo.like(id)
    }

    fun requestLast(articleId: Int) {
        repo.requestLast(articleId)
    }

    /**
     * Both ids are passed through unchanged, with no checks here.
     */
    fun requestOld(articleId: Int, flagCommentId: Long) {
        repo.requestOld(articleId, flagCommentId)
    }
}
