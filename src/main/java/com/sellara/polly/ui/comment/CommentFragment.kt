/*
 * Shows an article's comments in a RecyclerView driven by one mixed row list, items, which holds
 * comment view models followed by a single load-more footer, or else one lone empty or error row.
 * Loading, posting, liking, reply fetches and deletions go through UiHelper.runAsync with the
 * shared executor and handler. Their helper classes reach back through the companion's static
 * accessors to edit items and notify the adapter. The row list is saved in the instance state and
 * restored on recreation. Views must be bound before setupRecycler, which builds the adapter,
 * scroll listener and input dock from them.
 */
package com.sellara.polly.ui.comment

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sellara.polly.R
import com.sellara.polly.dto.Color2
import com.sellara.polly.dto.CommentCreateVm
import com.sellara.polly.dto.CommentVm
import com.sellara.polly.dto.UserInfo
import com.sellara.polly.entity.Article
import com.sellara.polly.repo.AccountRepository
import com.sellara.polly.repo.CommentRepository
import com.sellara.polly.repo.UserSession.INSTANCE as UserSession
import com.sellara.polly.tasks.DateFormatter.INSTANCE as DateFormatter
import com.sellara.polly.tasks.Settings.INSTANCE as Settings
import com.sellara.polly.tasks.UiHelper.INSTANCE as UiHelper
import com.sellara.polly.ui.common.CommentInput
import com.sellara.polly.ui.common.EmptyStateViewHolder.EmptyState
import com.sellara.polly.ui.common.LoadMoreScrollListener
import com.sellara.polly.ui.common.LoadMoreViewHolder
import com.sellara.polly.ui.common.LoadMoreViewHolder.LoadState
import com.google.android.material.snackbar.Snackbar
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CommentFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    public companion object {
        /**
         * Stores the article and the optional color under the keys that onCreate reads back; a
         * null color makes the screen fall back to the view's primary color.
         */
        public fun newInstance(article: Article, color: Color2?): CommentFragment {
            val fragment = CommentFragment()
            val args = Bundle()
            args.putSerializable(ARGUMENT_DATA, article)
            args.putSerializable(ARGUMENT_EXTRA, color)
            fragment.arguments = args
            return fragment
        }

        private const val ARGUMENT_DATA: String = "article"
        private const val ARGUMENT_EXTRA: String = "color"
        /**
         * Key for the whole row list, written in onSaveInstanceState and read back in
         * onCreateView.
         */
        private const val ARGUMENT_LIST: String = "list"

        // The Java helpers of this screen reach its members through these.
        @JvmStatic fun getArticle(f: CommentFragment) = f.article
        @JvmStatic fun getInputDock(f: CommentFragment) = f.inputDock
        @JvmStatic fun getUserInfo(f: CommentFragment) = f.userInfo
        @JvmStatic fun updateUserInfo(f: CommentFragment, info: UserInfo) { f.userInfo = info }
        @JvmStatic fun getCommentApi(f: CommentFragment) = f.commentRepository
        @JvmStatic fun getRepository(f: CommentFragment) = f.commentRepository
        @JvmStatic fun getAdapter(f: CommentFragment) = f.adapter
        @JvmStatic fun getComments(f: CommentFragment) = f.items
        @JvmStatic fun getRefresher(f: CommentFragment) = f.refresher
        @JvmStatic fun updateStatusRow(f: CommentFragment) = f.updateStatusRow()
        @JvmStatic fun setComments(f: CommentFragment, list: List<CommentVm>) = f.showComments(list)
        @JvmStatic fun replaceComments(f: CommentFragment, list: List<CommentVm>) = f.replaceComments(list)
        @JvmStatic fun appendComments(f: CommentFragment, list: MutableList<CommentVm>) = f.appendComments(list)
        @JvmStatic fun selectComment(f: CommentFragment, vm: CommentVm) = f.fetchReplies(vm)
        @JvmStatic fun onDockClicked(f: CommentFragment) = f.hideInput()
        @JvmStatic fun submitComment(f: CommentFragment, dock: CommentInput, v: View, text: String?) = f.submitComment(dock, v, text)
        @JvmStatic fun finishSubmit(f: CommentFragment, success: Boolean, dock: CommentInput, text: String?, article: Article, userInfo: UserInfo, v: View, vm: CommentCreateVm) =
            f.handleCommentResult(success, dock, text, article, userInfo, v, vm)
        @JvmStatic fun likeComment(f: CommentFragment, v: View, vm: CommentVm, holder: CommentViewHolder) = f.likeComment(v, vm, holder)
        @JvmStatic fun unlikeComment(f: CommentFragment, v: View, vm: CommentVm, holder: CommentViewHolder) = f.unlikeComment(v, vm, holder)
        @JvmStatic fun loadReplies(f: CommentFragment, vm: CommentVm, holder: CommentViewHolder) = f.loadReplies(vm, holder)
        @JvmStatic fun onDeleteSucceeded(f: CommentFragment, vm: CommentVm, holder: CommentViewHolder) = f.removeComment(vm, holder)
        @JvmStatic fun showDeleteFailed(f: CommentFragment, vm: CommentVm, holder: CommentViewHolder) = f.showDeleteFailed(vm, holder)
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        val args = arguments
        if (args != null) {
            // A missing article value fails this non-null cast, while a missing color simply stays
            // null.
            this.article = args.getSerializable(ARGUMENT_DATA) as Article
            this.color = args.getSerializable(ARGUMENT_EXTRA) as Color2?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_comment, parent, false)
        // Order matters: setupRecycler reads the views bound here, and the restore branch below
        // calls the scroll listener it creates.
        bindViews(view)
        setupRecycler(view)
        observeLiveData()
        // A fresh screen loads from the repository; a recreated one reuses the saved rows and
        // reloads only when none were saved.
        if (state == null) {
            loadComments()
        } else {
            items.addAll(state.getSerializable(ARGUMENT_LIST) as ArrayList<Any>)
            if (items.size == 0) {
                loadComments()
            } else {
                val last = items.last()
                // Both Loading and Idle footers become Idle, while NoMoreData and the empty or
                // error rows are left untouched.
                if (last is LoadState && (last === LoadState.Loading || last === LoadState.Idle)) {
                    items[items.size - 1] = LoadState.Idle
                    // trigger load more when the restored list is short
                    if (items.size < 10) {
                        scrollListener.onScrollStateChanged(recycler, RecyclerView.SCROLL_STATE_IDLE)
                    }
                }
            }
        }

        return view
    }

    override fun onRefresh() {
        loadComments()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Comments and status rows alike are saved, so every element in items must be
        // serializable.
        outState.putSerializable(ARGUMENT_LIST, items)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadComments() {
        // FetchComments does the work and OnCommentsLoaded receives its result.
        UiHelper.runAsync(executor, handler, FetchComments(this), OnCommentsLoaded(this), 0)
    }

    private fun hideInput() {
        inputDock.showKeyboard()
    }

    private fun showErrorRow() {
        // Adds the error row to an empty list; otherwise it overwrites row 0, which
        // updateStatusRow only reaches when that row is the lone placeholder.
        if (items.isEmpty())  {
            items.add(EmptyState.Error)
            adapter.notifyItemInserted(0)
        } else {
            items[0] = EmptyState.Error
            adapter.notifyItemChanged(0)
        }
    }

    private fun showEmptyRow() {
        // Existing rows are removed and announced first, so the adapter sees a removal followed by
        // one insert at position 0.
        clearItems()
        items.add(EmptyState.Nothing)
        adapter.notifyItemInserted(0)
    }

    private fun updateStatusRow() {
        // With no comments shown, the screen switches to the error row; with comments already
        // visible, they are kept and only a retry snackbar appears.
        if (items.size == 0 || isPlaceholderOnly(items))       {
            showErrorRow()
        } else {
            showRefreshFailed()
        }
    }

    private fun showRefreshFailed() {
        Snackbar
            .make(recycler, getString(R.string.refresh_fail), Snackbar.LENGTH_LONG)
            .setAction(R.string.retry, RefreshClickListener(this))
            .setActionTextColor(Color.GREEN)
            .show()
    }

    private fun setupRecycler(view: View) {
        // defaultColor must be set here, before the adapter, refresher and input dock below use it
        // as the fallback for a null article color.
        defaultColor = UiHelper.getViewPrimaryColor(view)

        layoutManager = LinearLayoutManager(activity)

        // The adapter receives the same items list that every later method edits before sending
        // the matching notify call.
        adapter = CommentAdapter(
            items,
            OnLikeClick(this),
            OnUnlikeClick(this),
            CommentClickHandler(this),
            OnCommentHolderAction(this),
            OnDockClick(this),
            color?.color ?: defaultColor,
            OnRefreshClick(this)
        )
        recycler.layoutManager = layoutManager
        recycler.adapter = adapter
        recycler.itemAnimator = UiHelper.createItemAnimator(300)

        // Built after layoutManager, which it takes; onCreateView and replaceComments also drive
        // it by hand.
        scrollListener = LoadMoreScrollListener<CommentVm>(items, layoutManager, OnCommentSelected(this), null)
        recycler.addOnScrollListener(scrollListener)

        refresher.setOnRefreshListener(this)
        // In night mode the refresher takes theme accent and dark primary colors instead of the
        // article color.
        if (Settings.nightMode) {
            refresher.setProgressBackgroundColorSchemeColor(UiHelper.getAccentColor(context))
            refresher.setColorSchemeColors(UiHelper.getPrimaryDarkColor(context))
        } else {
            refresher.setColorSchemeColors(color?.color ?: defaultColor)
        }

        // inputView exists only after bindViews, so the dock is built last.
        inputDock = CommentInput(inputView, OnDockAction(this), color?.color ?: defaultColor)
    }

    private fun bindViews(view: View) {
        recycler = view.findViewById(R.id.recycler)
        refresher = view.findViewById(R.id.refresher)
        inputView = view.findViewById(R.id.inputDock)
    }

    private fun appendComments(list: MutableList<CommentVm>) {
        // An empty page goes to setNoMoreData for the footer; the insert below then adds zero
        // rows.
        if (list.isEmpty()) {
            LoadMoreViewHolder.helper.setNoMoreData(items, adapter)
        }

        // New comments go in before the footer: for [c1, c2, Idle] and two new comments, position
        // is 2 and the list becomes [c1, c2, n1, n2, Idle].
        val position = items.size - 1
        items.addAll(position, list)
        adapter.notifyItemRangeInserted(position, list.size)
    }

    private fun showDeleteFailed(vm: CommentVm, holder: CommentViewHolder) {
        Snackbar
            .make(recycler, R.string.delete_fail, Snackbar.LENGTH_LONG)
            .setAction(R.string.retry, CommentActionListener(this, vm, holder))
            .show()
    }

    private fun clearItems() {
        val size = items.size
        // Returning early avoids sending a zero-length removal.
        if (size == 0) {
            return
        }

        items.clear()
        adapter.notifyItemRangeRemoved(0, size)
    }

    private fun submitComment(inputDock: CommentInput, v: View, inputComment: String?) {
        // A logged-out user gets the login prompt and nothing is sent.
        if (!UserSession.isLoggedIn) {
            showLoginPrompt()
            return
        }

        if (inputComment.isNullOrBlank()) { // comment should not be blank
            inputDock.showKeyboard()
            return
        }

        // The dock stays disabled until handleCommentResult enables it again, on success and on
        // failure alike.
        inputDock.disable()
        val comment = CommentCreateVm(
            article.id,
            inputComment!!.trim(),
            0L
        )
        UiHelper.runAsync(executor, handler, SubmitComment(this, comment), OnCommentSubmitted(this, comment, inputDock, inputComment, v), 0)
    }

    private fun handleCommentResult(
        success: Boolean,
        inputDock: CommentInput,
        inputComment: String?,
        article: Article,
        userInfo: UserInfo,
        v: View,
        comment: CommentCreateVm
    ) {
        // On failure the typed text stays in the dock and the snackbar's retry carries it along.
        // On success a local row is added using comment.id, then the dock is emptied.
        if (!success) {
            inputDock.enable()
            showCommentFailed(inputDock, v, inputComment)
        } else {
            addLocalComment(inputComment, article, userInfo, v, comment.id)
            inputDock.clearInput()
            inputDock.enable()
        }
    }

    private fun showCommentFailed(dock: CommentInput, v: View, comment: String?) {
        Snackbar
            .make(recycler, R.string.comment_fail, Snackbar.LENGTH_LONG)
            .setAction(R.string.retry, ReplyClickListener(this, dock, v, comment))
            .setActionTextColor(Color.GREEN)
            .show()
    }

    private fun addLocalComment(comment: String?, article: Article, userInfo: UserInfo, v: View, id: Long) {
        // The new row is built locally from the current user and the current time rather than
        // reloaded.
        val vm = CommentVm(
            id,
            userInfo.id,
            userInfo.displayName,
            DateFormatter.formatRelative(Date()),
            0,
            userInfo.avatar,
            comment ?: "",
            false,
            null
        )

        // Fewer than two rows means an empty list or one status row: for [Nothing], the
        // placeholder is removed and the list becomes [vm, NoMoreData].
        if (items.size < 2) {
            if (items.size == 1) {
                items.clear()
                adapter.notifyItemRemoved(0)
            }
            items.add(0, vm)
            items.add(LoadState.NoMoreData)
            adapter.notifyItemRangeInserted(0, 2)
        } else {
            // Comments and a footer already exist, so the new comment only goes on top.
            items.add(0, vm)
            adapter.notifyItemInserted(0)
        }
        recycler.smoothScrollToPosition(0)
    }

    private fun likeComment(v: View, vm: CommentVm, holder: CommentViewHolder) {
        if (!UserSession.isLoggedIn) {
            showLoginPrompt()
            return
        }

        // The row is updated before the request is sent; LikeFailureHandler gets the holder, view
        // and model for the outcome.
        holder.like()
        UiHelper.runAsync(executor, handler, LikeRequest(this, vm), LikeFailureHandler(this, holder, v, vm), 0)
    }

    private fun unlikeComment(v: View, vm: CommentVm, holder: CommentViewHolder) {
        if (!UserSession.isLoggedIn) {
            showLoginPrompt()
            return
        }

        // Same flow as likeComment, with the row set to unliked first.
        holder.unlike()
        UiHelper.runAsync(executor, handler, UnlikeRequest(this, vm), UnlikeFailureHandler(this, holder, v, vm), 0)
    }

    internal fun fetchReplies(vm: CommentVm) {
        // Both CommentClickHandler and the selectComment accessor end up here; OnRepliesLoaded
        // receives the result.
        UiHelper.runAsync(executor, handler, FetchReplies(this, vm), OnRepliesLoaded(this), 0)
    }

    private fun removeComment(vm: CommentVm, holder: CommentViewHolder) {
        // when list size <= 2, empty state will be shown
        if (items.size > 2) {
            // For [c1, c2, footer], deleting c1 leaves [c2, footer]; the adapter is told the
            // holder's layout position, not an index looked up in items.
            items.remove(vm)
            adapter.notifyItemRemoved(holder.layoutPosition)
        } else {
            // Two or fewer rows means the deleted comment was the only one beside the footer, so
            // all rows go and a single Nothing row is shown.
            val size = items.size
            items.clear()
            adapter.notifyItemRangeRemoved(0, size)
            items.add(EmptyState.Nothing)
            adapter.notifyItemInserted(0)
        }
    }

    private fun loadReplies(vm: CommentVm, holder: CommentViewHolder) {
        // The result callback gets the model and the holder of the row that asked.
        UiHelper.runAsync(executor, handler, FetchCommentMessage(this, vm), CommentLikeCallback(this, vm, holder), 0)
    }

    private fun showLoginPrompt() {
        Snackbar
            .make(recycler, R.string.need_login, Snackbar.LENGTH_LONG)
            .setActionTextColor(Color.GREEN)
            .setAction(R.string.login_right_now, LoginClickListener(this))
            .show()
    }

    private fun observeLiveData() {
        // Both observers are tied to the view lifecycle, so they stop with the view and are
        // registered again on each onCreateView.
        UserSession.info.observe(viewLifecycleOwner, UserInfoObserver<Any>(this))
        UserSession.isLoginLiveData.observe(viewLifecycleOwner, LoginStateObserver<Any>(this))
    }

    private fun replaceComments(list: List<CommentVm>) {
        clearItems()
        // The page is followed by an Idle footer, so list.size + 1 rows are announced; for
        // example, 20 comments give 21.
        items.addAll(list)
        items.add(LoadState.Idle)
        adapter.notifyItemRangeInserted(0, list.size + 1)
        recycler.smoothScrollToPosition(0)
        // trigger first load more callback
        scrollListener.onScrollStateChanged(recycler, RecyclerView.SCROLL_STATE_IDLE)
    }

    // true when the list only holds a single status row
    private fun isPlaceholderOnly(list: ArrayList<Any>): Boolean {
        if (list.size != 1) {
            return false
        }
        val first = list[0]
        return first is EmptyState || first is LoadState
    }

    private fun showComments(list: List<CommentVm>) {
        // An empty first page shows the Nothing row instead of an Idle footer, so no load-more is
        // started.
        if (list.isEmpty()) {
            showEmptyRow()
        } else {
            replaceComments(list)
        }
    }

    /**
     * Every runAsync call on this screen gets this pool.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * The no-argument constructor binds it to the looper of the thread that constructs the
     * fragment; it is passed to every runAsync call.
     */
    private val handler: Handler = Handler()
    /**
     * Holds CommentVm rows together with EmptyState and LoadState rows; 100 is only the starting
     * capacity.
     */
    private val items: ArrayList<Any> = ArrayList(100)
    /**
     * Assigned only through updateUserInfo, so reading it before that throws.
     */
    private lateinit var userInfo: UserInfo

    private lateinit var article: Article
    private var color: Color2? = null
    private var defaultColor: Int = 0
    private lateinit var refresher: SwipeRefreshLayout
    private lateinit var recycler: RecyclerView
    private lateinit var adapter: CommentAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var scrollListener: LoadMoreScrollListener<CommentVm>
    private var commentRepository: CommentRepository = CommentRepository.INSTANCE
    private lateinit var inputView: View
    private lateinit var inputDock: CommentInput
    private var accountRepository: AccountRepository = AccountRepository.INSTANCE
}
