/*
 * Shows the signed-in user's favorite articles in a RecyclerView. Its backing list `items` holds
 * Article entries followed by a trailing load-state row, or else a single empty-state marker.
 * Fetches run on a cached thread pool through UiHelper.runAsync, with a main-thread Handler passed
 * along, and the helper classes call back in through the companion's static entry points. A left
 * swipe removes an article from the list at once and starts a background task. Its result callback
 * shows a snackbar offering revoke or retry, and pendingOps counts the operations still in flight.
 */
package com.sellara.polly.ui.favorite

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sellara.polly.R
import com.sellara.polly.dto.Color2
import com.sellara.polly.dto.event.LoginEvent
import com.sellara.polly.entity.Article
import com.sellara.polly.repo.ArticleRepository2
import com.sellara.polly.repo.HistoryRepository.INSTANCE as Histories
import com.sellara.polly.repo.HistoryRepository
import com.sellara.polly.repo.UserSession.INSTANCE as UserSession
import com.sellara.polly.tasks.Settings.INSTANCE as Settings
import com.sellara.polly.tasks.UiHelper.INSTANCE as UiHelper
import com.sellara.polly.ui.article.ArticleAdapter
import com.sellara.polly.ui.article.ArticleViewHolder
import com.sellara.polly.ui.article.EndlessScrollListener
import com.sellara.polly.ui.common.EmptyStateViewHolder
import com.sellara.polly.ui.common.EmptyStateViewHolder.EmptyState
import com.sellara.polly.ui.common.LoadMoreViewHolder
import com.sellara.polly.ui.common.LoadMoreViewHolder.LoadState
import com.sellara.polly.ui.login.pwdLogin.PwdLoginActivity
import com.sellara.polly.ui.text.TextActivity.IntentFactory as TextIntents
import com.google.android.material.snackbar.Snackbar
import java.util.Vector
import java.util.concurrent.Executors
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The fragment is itself the listener given to FavoriteSwipeCallback, so onItemSwiped receives the
 * left swipes set up in initRecycler.
 */
class FavoriteFragment : Fragment(), FavoriteSwipeCallback.SwipeListener {

    /**
     * Holds one entry per delete or retry whose result has not come back yet. Only its size is
     * read; addPendingOp appends and removePendingOp drops from the front.
     */
    private var pendingOps = Vector<Boolean>()
    /**
     * The same instance is handed to FavoriteAdapter and EndlessScrollListener, so every change
     * here must be followed by the matching notify call. While it holds articles, the last element
     * is the load-state row, which is why methods below index size - 1 and size - 2.
     */
    private val items = ArrayList<Any>(200)
    private lateinit var color: Color2
    /**
     * Keeps the RecyclerView's own animator, captured in initRecycler, so that restoreItemAnimator
     * can put it back after defaultItemAnimator has been used.
     */
    private var savedItemAnimator: RecyclerView.ItemAnimator? = null
    /**
     * Built once per fragment with the value 300; initRecycler and disableItemAnimator swap it in.
     */
    private val defaultItemAnimator = UiHelper.createItemAnimator(300)

    companion object {
        /**
         * 实例化 [FavoriteFragment]
         */
        fun newInstance() = FavoriteFragment()

        // The Java helpers of this screen reach it through these, each by the job its caller gives it.
        @JvmStatic fun getSortMode(f: FavoriteFragment) = f.mode
        @JvmStatic fun getLoadMode(f: FavoriteFragment) = f.loadMode
        @JvmStatic fun getHandler(f: FavoriteFragment) = f.handler
        @JvmStatic fun getItems(f: FavoriteFragment) = f.items
        @JvmStatic fun getRecycler(f: FavoriteFragment) = f.recycler
        @JvmStatic fun getRefresher(f: FavoriteFragment) = f.refresher
        @JvmStatic fun hasPendingOps(f: FavoriteFragment) = f.hasPendingOps()
        @JvmStatic fun loadMore(f: FavoriteFragment, article: Article) = f.loadMore(article)
        @JvmStatic fun openArticleFromView(f: FavoriteFragment, view: View, article: Article) = f.openArticle(view, article)
        @JvmStatic fun openLastArticle(f: FavoriteFragment, view: View) = f.openLastArticle(view)
        @JvmStatic fun handleViewTap(f: FavoriteFragment, view: View) = f.openLogin(view)
        @JvmStatic fun appendItems(f: FavoriteFragment, result: List<Article>) = f.appendItems(result)
        @JvmStatic fun retryDelete(f: FavoriteFragment, position: Int, article: Article, adapter: FavoriteAdapter) = f.retryDelete(position, article, adapter)
        @JvmStatic fun removeItemAt(f: FavoriteFragment, position: Int, article: Article, adapter: FavoriteAdapter) = f.deleteItem(position, article, adapter)
        @JvmStatic fun showRemoveResult(f: FavoriteFragment, position: Int, article: Article, result: Boolean, adapter: FavoriteAdapter) =
            f.showDeleteResult(position, article, result, adapter)
        @JvmStatic fun showRestoreResult(f: FavoriteFragment, position: Int, article: Article, result: Boolean, adapter: ArticleAdapter) =
            f.showRemoveResult(position, article, result, adapter)
        @JvmStatic fun restoreItemAnimator(f: FavoriteFragment) = f.refreshList()
        @JvmStatic fun disableItemAnimator(f: FavoriteFragment) = f.restoreItemAnimator()
        @JvmStatic fun showEmptyList(f: FavoriteFragment) = f.showEmptyState()
        @JvmStatic fun showEmptyState(f: FavoriteFragment) = f.showNoMoreData()
        @JvmStatic fun showNoMoreData(f: FavoriteFragment) = f.disableItemAnimator()
    }

    /**
     * 浏览某文章
     *
     */
    private fun openArticle(view: View, article: Article) {
        // Request code 1 is the one onActivityResult checks, so only the article screen opened
        // here is acted on when it returns.
        startActivityForResult(TextIntents.newIntent(context!!, article), 1)
    }

    private var mode = ArticleRepository2

    private val handler = Handler()
    private val executor = Executors.newCachedThreadPool()

    private var loadMode = Histories
    private lateinit var adapter: FavoriteAdapter

    /**
     * Loading flag
     */
    private var loading = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1 with result code 1 is handled. A missing intent, or an article id of 0
        // (the getIntExtra default), ends handling early.
        if (requestCode == 1 && resultCode == 1) {
            if (data == null) {
                return
            }
            val position = data.getFloatExtra("position", 0f)
            val id = data.getIntExtra("article-id", 0)
            // When the extra is absent this defaults to true, and removeFavoriteFromList then
            // leaves the list unchanged.
            val isDelete = data.getBooleanExtra("is-delete-favorite", true)
            if (id == 0) {
                return
            }
            // Writes the history record with the reading position on the pool thread, then adjusts
            // the list on the main thread.
            executor.execute(HistoryRecordRunnable(this, id, position))
            removeFavoriteFromList(isDelete, id)
        }
    }

    /**
     * Scroll listener, when scroll to bottom, it'll trigger load more functionality
     */
    private lateinit var scrollListener: EndlessScrollListener<Article>

    private lateinit var recycler: RecyclerView


    private lateinit var toolbar: Toolbar


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_favorite, container, false)
        // bindViews must run first because initRecycler reads toolbar, recycler and refresher.
        // initSavedItemAnimator sets color, which initRecycler passes to the adapter and the
        // refresher, so it must also come before initRecycler.
        bindViews(view)
        initSavedItemAnimator(view)
        initRecycler()
        if (savedInstanceState == null) {
            // 初始化列表
            resetList()
        } else {
            // The restored list already has content, so the animator captured in initRecycler goes
            // back at once instead of the 300 one.
            recycler.itemAnimator = savedItemAnimator
            items.addAll(savedInstanceState.getSerializable("list") as ArrayList<Any>)
            val lastItem = items.last()
            // A saved Loading row has no request of this instance behind it, so the row is reset
            // to Idle. With fewer than 10 rows the list may be too short to scroll, so an idle
            // scroll event is fed to the listener by hand to start the next load.
            if (lastItem is LoadState && (lastItem == LoadState.Loading || lastItem == LoadState.Idle)) {
                /*
                恢复时将最后的加载状态设置为 Idle，条目过少时手动再次触发加载
                 */
                items[items.size - 1] = LoadState.Idle
                if (items.size < 10)
                scrollListener.onScrollStateChanged(recycler, RecyclerView.SCROLL_STATE_IDLE)
            }
        }
        return view
    }

    /**
     * 下拉刷新
     */
    private lateinit var refresher: SwipeRefreshLayout

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in onCreate, so login events reach the fragment for
        // its whole life between the two.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onLogin(event: LoginEvent) {
        // Only a login reloads the list; a logout event leaves it as it is.
        when {
            event.isLogin -> {
                // Logged in
                refreshList()
            }
            else -> {
                // Not login
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * True while any delete or retry has not yet reported its result.
     */
    private fun hasPendingOps(): Boolean = pendingOps.size > 0

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreateView reads the list back under the same "list" key, and every element must be
        // serializable for this to work.
        outState.putSerializable("list", items)
    }

    private fun addPendingOp() {
        pendingOps.add(true)
    }

    /**
     * 设置列表
     */
    private fun initRecycler() {
        // The host must be an AppCompatActivity; after setSupportActionBar the action bar is
        // present, which the !! calls rely on.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar!!.setHomeButtonEnabled(true)
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(ToolbarNavigationListener(this))
        recycler.layoutManager = LinearLayoutManager(this.activity)
        adapter = FavoriteAdapter(
            recycler.context,
            items,
            FavoriteViewClickHandler(this),
            FavoriteArticleClickHandler(this),
            true,
            FavoriteViewTapHandler(this),
            FavoriteRetryHandler(this),
            color
        )
        recycler.adapter = adapter
        // Captures the RecyclerView's default animator before it is replaced, so
        // restoreItemAnimator has something to put back.
        savedItemAnimator = recycler.itemAnimator
        recycler.itemAnimator = defaultItemAnimator
        scrollListener = EndlessScrollListener(
            items,
            recycler.layoutManager as LinearLayoutManager,
            FavoriteArticleHandler(this),
            FavoriteHasMoreProvider(this)
        )
        recycler.addOnScrollListener(scrollListener)

        // Passes 0 for drag directions and LEFT as the only swipe direction.
        val swipeCallback = FavoriteSwipeCallback(0, ItemTouchHelper.LEFT, this)
        val itemTouchHelper = ItemTouchHelper(swipeCallback)
        itemTouchHelper.attachToRecyclerView(recycler)

        refresher.setOnRefreshListener(FavoriteRefreshListener(this))
        // In night mode the spinner uses the theme's accent and primary-dark colors; otherwise it
        // uses the view's primary color taken in initSavedItemAnimator.
        if (Settings.nightMode) {
            refresher.setProgressBackgroundColorSchemeColor(UiHelper.getAccentColor(context))
            refresher.setColorSchemeColors(UiHelper.getPrimaryDarkColor(context))
        } else {
            refresher.setColorSchemeColors(color.color)
        }

    }

    private fun resetList() {
        // The size is captured before clearing so the removal notice covers every old row; for
        // example, 21 rows are reported removed at 0 to 20, then one placeholder is inserted at 0.
        var size = items.size
        this.items.clear()
        this.recycler.adapter?.notifyItemRangeRemoved(0, size)
        // Signed in, an Idle placeholder is shown and a refresh starts. Signed out, the Login
        // placeholder is shown and no fetch happens.
        if (UserSession.isLoggedIn()) {
            items.add(EmptyState.Idle)
            this.recycler.adapter?.notifyItemInserted(0)
            refreshList()
        } else {
            items.add(EmptyState.Login)
            this.recycler.adapter?.notifyItemInserted(0)
        }
    }

    /**
     * Refreshes the list, reset the loading mode
     */
    private fun refreshList() {
        // Signed out, the spinner is stopped so that a pull-to-refresh does not keep spinning.
        if (!UserSession.isLoggedIn()) {
            refresher.isRefreshing = false
            return
        }
        // The flag stays true until setLoading clears it.
        loading = true
        UiHelper.runAsync(
            executor,
            handler,
            FavoriteListLoader(this),
            FavoriteRefreshCallback(this), 0
        )
    }

    /**
     * Restores the saved ItemAnimator once the RecyclerView has finished animating
     */
    private fun restoreItemAnimator() {
        // While the RecyclerView is still animating, FavoriteReloadRunnable is posted to run in
        // 300 ms. Otherwise the saved animator is put back at once.
        if (recycler.isAnimating) {
            handler.postDelayed(FavoriteReloadRunnable(this), 300)
        } else {
            recycler.itemAnimator = savedItemAnimator
        }
    }

    private fun disableItemAnimator() {
        recycler.itemAnimator = defaultItemAnimator
    }

    /**
     * No more data to load
     */
    private fun showNoMoreData() {
        // Overwrites the trailing load-state row in place and refreshes only that row.
        items[items.size - 1] =
            LoadState.NoMoreData
        this.recycler.adapter?.notifyItemChanged(this.items.size - 1)
    }

    /**
     * Clear the items and show empty state screen
     */
    private fun showEmptyState() {
        // Follows the same clear-then-placeholder order as resetList, but uses the Nothing state.
        val size = items.size
        items.clear()
        this.recycler.adapter?.notifyItemRangeRemoved(0, size)
        items.add(EmptyStateViewHolder.EmptyState.Nothing)
        recycler.adapter?.notifyItemInserted(0)
    }

    /**
     * Takes the theme color from the view
     */
    private fun initSavedItemAnimator(view: View) {
        val primaryColor = UiHelper.getViewPrimaryColor(view)
        color = Color2(primaryColor)
    }

    private fun removePendingOp() {
        // Returns early so that a result arriving with no recorded op does not throw from removeAt
        // on an empty Vector.
        if (pendingOps.size == 0) {
            return
        }
        pendingOps.removeAt(0)
    }

    /**
     * Puts the article back into the list and runs the task in background
     *
     * @param position 删除位置
     * @param article 文章实例
     * @param adapter adapter
     */
    private fun retryDelete(position: Int, article: Article, adapter: FavoriteAdapter) {
        // The retry is counted as pending before the article is re-inserted and the task starts,
        // so hasPendingOps is already true while the task runs.
        addPendingOp()
        restoreItem(adapter, article, position)
        executor.execute(FavoriteActionTask(this, article, position, adapter))
    }

    /**
     * Loads more articles after the last article of the list
     */
    private fun openLastArticle(view: View) {
        // The trailing state row sits at size - 1, so size - 2 is the last article. With 11 rows,
        // articles sit at 0 to 9 and items[9] is where loading continues from.
        val article = items[items.size - 2] as Article
        loadMore(article)
    }

    /**
     * Opens the password login screen
     */
    private fun openLogin(view: View) {
        startActivity(PwdLoginActivity.newIntent(context!!))
    }

    private fun bindViews(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        if (Settings.nightMode) {
            // Only night mode recolors the toolbar; day mode keeps the layout's background.
            toolbar.setBackgroundColor(UiHelper.getPrimaryColor(toolbar.context))
        }
        recycler = view.findViewById(R.id.recycler)
        refresher = view.findViewById(R.id.refresher)
    }

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        if (viewHolder !is ArticleViewHolder) {
            return
        }
        // Reads adapterPosition at swipe time rather than the position argument, and uses it both
        // to look up the article and to delete it.
        val article = items[viewHolder.adapterPosition] as Article
        deleteItem(viewHolder.adapterPosition, article, adapter)
    }

    /**
     * Example: with items = [a0..a9, Loading] (size 11), the row at 10 becomes Idle and is
     * refreshed. The results are then inserted at 10, ahead of it, so after 5 results the Idle row
     * is at 15.
     */
    private fun appendItems(result: List<Article>) {
        // 重置加载状态
        items[items.size - 1] =
            LoadState.Idle
        val lastPosition = this.items.size - 1

        // 刷新最后一项
        this.recycler.adapter?.notifyItemChanged(lastPosition)

        // 添加进列表
        this.items.addAll(lastPosition, result)

        this.recycler.adapter?.notifyItemRangeInserted(lastPosition, result.size)
    }

    /**
     * loadMore文章
     *
     * @param article 文章实例
     */
    private fun loadMore(article: Article) {
        if (!UserSession.isLoggedIn()) {
            return
        }
        this.loading = true
        // Puts Loading in the last row before the background fetch starts from the given article.
        LoadMoreViewHolder.helper.replaceLastState(
            LoadState.Loading,
            this.items
            , this.recycler.adapter
        )
        UiHelper.runAsync(
            executor,
            handler,
            FavoriteTimeLoader(this, article),
            FavoriteLoadCallback(this), 0
        )
    }

    /**
     * This is the only place loading is cleared, and it is public so that outside callbacks can
     * reach it.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading;
    }

    private fun removeFavoriteFromList(isDelete: Boolean, id: Int) {
        if (isDelete) {
            return
        }
        // Finds the first Article with a matching id and has the adapter remove it; if none
        // matches, the list is left alone.
        val item = items.find { it is Article && it.id == id } ?: return
        val articleIndex = items.indexOf(item)
        if (articleIndex < 0) {
            return
        }
        adapter.removeItem(articleIndex)
    }

    private fun deleteItem(position: Int, article: Article, adapter: FavoriteAdapter) {
        addPendingOp()
        // Two rows or fewer means at most one article plus its state row. Removing that article
        // empties the list, so the Nothing state replaces everything. The toggle task still
        // receives the original position.
        if (items.size <= 2) {
            val size = items.size
            items.clear()
            recycler.adapter?.notifyItemRangeRemoved(0, size)
            items.add(EmptyStateViewHolder.EmptyState.Nothing)
            recycler.adapter?.notifyItemInserted(0)
        } else {
            adapter.removeItem(position)
        }
        executor.execute(FavoriteToggleTask(this, article, position, adapter))
    }

    private fun showRemoveResult(
        position: Int,
        article: Article,
        result: Boolean,
        adapter: ArticleAdapter
    ) {
        // Used after a revoke: a failure only shows a snackbar, and in every case one pending op
        // is released.
        if (!result) {
            Snackbar.make(recycler, R.string.revoke_fail, Snackbar.LENGTH_LONG).show()
        }
        removePendingOp()
    }

    private fun showDeleteResult(
        position: Int,
        article: Article,
        result: Boolean,
        adapter: FavoriteAdapter
    ) {
        // On success the revoke action reuses the same position, article and adapter. On failure
        // the article is put back first and a retry action is offered. Either way one pending op
        // is released, matching the add in deleteItem or retryDelete.
        if (result) {
            Snackbar.make(recycler, R.string.delete_success, Snackbar.LENGTH_LONG)
                .setAction(
                    R.string.revoke,
                    FavoriteItemClickListener(this, position, article, adapter)
                )
                .setActionTextColor(Color.YELLOW).show()
        } else {
            restoreItem(adapter, article, position)
            Snackbar.make(recycler, R.string.delete_fail, Snackbar.LENGTH_LONG)
                .setAction(
                    R.string.retry,
                    FavoriteItemRemoveListener(this, position, article, adapter)
                )
                .setActionTextColor(Color.YELLOW)
                .show()
        }
        removePendingOp()
    }

    private fun restoreItem(adapter: FavoriteAdapter, article: Article, position: Int) {
        // A single row means only the Nothing placeholder is left after the last article was
        // deleted. The list is then rebuilt as the article plus NoMoreData, with 2 rows inserted
        // at 0. Otherwise the article goes back at its old position.
        if (items.size == 1) {
            val size = items.size
            items.clear()
            recycler.adapter?.notifyItemRangeRemoved(0, size)
            items.add(article)
            items.add(LoadState.NoMoreData)
            recycler.adapter?.notifyItemRangeInserted(0, items.size)
        } else {
            adapter.insertItem(article, position)
        }
    }
}
