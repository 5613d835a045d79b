/*
 * Shows a searchable, paged list of read articles in a RecyclerView backed by the items list,
 * which ends in a LoadState or EmptyState marker once a page has loaded. Loads run on a cached
 * thread pool through UiHelper.runAsync, with the fragment's handler for delivering results to
 * updateItems or appendItems. The internal fields pageIndex, keyword, loading and repository are
 * shared with the listener and supplier classes created here. The list, page and keyword are saved
 * to the Bundle and restored in onCreateView. While the list is replaced the fragment uses
 * idleAnimator, and while a page is appended it uses the recycler's own animator.
 */
package com.sellara.polly.ui.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R
import com.sellara.polly.dto.Color2
import com.sellara.polly.entity.Article
import com.sellara.polly.repo.HistoryRepository
import com.sellara.polly.repo.HistoryRepository.INSTANCE as Histories
import com.sellara.polly.tasks.UiHelper.INSTANCE as UiHelper
import com.sellara.polly.ui.text.TextActivity.IntentFactory as TextIntents
import com.sellara.polly.ui.article.ArticleAdapter
import com.sellara.polly.ui.article.EndlessScrollListener
import com.sellara.polly.ui.common.EmptyStateViewHolder.EmptyState
import com.sellara.polly.ui.common.LoadMoreViewHolder
import com.sellara.polly.ui.common.LoadMoreViewHolder.LoadState
import com.sellara.polly.ui.text.TextActivity
import java.util.ArrayList
import java.util.concurrent.Executors

class HistoryFragment : Fragment() {
    lateinit var searchView: SearchView
    internal lateinit var recycler: RecyclerView
    private lateinit var color: Color2
    private lateinit var scrollListener: EndlessScrollListener<Article>
    /**
     * The recycler's own animator, captured in setupRecycler before idleAnimator replaces it. Null
     * until then.
     */
    private var defaultItemAnimator: RecyclerView.ItemAnimator? = null
    /**
     * While true, hideKeyboardAndReload returns at once.
     */
    internal var loading = false
    internal var keyword: String? = null
    internal val handler = Handler()
    private val executor = Executors.newCachedThreadPool()
    /**
     * Holds Article entries followed by one marker: LoadState.Idle or Loading while more pages may
     * come, or EmptyState.Nothing when there are no results.
     */
    internal val items = ArrayList<Any>(200)
    internal var repository: HistoryRepository = Histories
    /**
     * 1-based. appendItems treats page 1 as a full replacement.
     */
    internal var pageIndex = 1
    private val idleAnimator: RecyclerView.ItemAnimator = UiHelper.createItemAnimator(300)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Receives the result of the article screen opened with request code 1 in openArticle.
        UiHelper.handleArticleResult(requestCode, resultCode, data, executor)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fragment_read_history, menu)
        val menuItem = menu.findItem(R.id.actionSearch)
        // searchView is set only here, so reading it before the menu exists throws.
        searchView = menuItem.actionView as SearchView
        searchView.isSubmitButtonEnabled = true
        searchView.setOnQueryTextListener(SearchQueryListener(this))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_read_history, container, false)
        setHasOptionsMenu(true)
        // bindRecycler and initColor must run before setupRecycler, because the adapter needs both
        // recycler and color.
        bindRecycler(view)
        initColor(view)
        setupRecycler()
        if (savedInstanceState == null) {
            loadFirstPage()
        } else {
            recycler.itemAnimator = defaultItemAnimator
            items.addAll(savedInstanceState.getSerializable("list") as ArrayList<Any>)
            pageIndex = savedInstanceState.getInt("pageIndex")
            keyword = savedInstanceState.getString("keyword", null)
            // An empty restored list means the first page had not loaded yet, so it is requested again.
            val lastItem = items.lastOrNull()
            if (lastItem == null) loadFirstPage()
            // A load in flight at save time cannot resume, so a trailing Loading becomes Idle. A
            // list under 10 entries may never scroll, so the listener is called as if scrolling
            // had stopped.
            if (lastItem is LoadState && (lastItem == LoadState.Loading || lastItem == LoadState.Idle)) {
                items[items.size - 1] = LoadState.Idle
                if (items.size < 10) {
                    scrollListener.onScrollStateChanged(recycler, RecyclerView.SCROLL_STATE_IDLE)
                }
            }
        }
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only actionClear is handled here. ReloadRunnable runs on the executor, not the main
        // thread.
        if (item.itemId != R.id.actionClear) return super.onOptionsItemSelected(item)
        disableItemAnimation()
        executor.execute(ReloadRunnable(this))
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Succeeds only if every entry in items is Serializable.
        outState.putSerializable("list", items)
        outState.putInt("pageIndex", pageIndex)
        outState.putString("keyword", keyword)
    }

    private fun setupRecycler() {
        recycler.layoutManager = LinearLayoutManager(activity)
        defaultItemAnimator = recycler.itemAnimator
        recycler.itemAnimator = idleAnimator
        recycler.adapter = ArticleAdapter(
                recycler.context,
                items,
                NoOpViewClickHandler,
                ArticleClickHandler(this),
                true,
                color = color,
                searchQueryProvider = SearchQueryProvider(this)
        )
        // The listener holds this same items instance, so it sees every later change.
        scrollListener = EndlessScrollListener(items, recycler.layoutManager as LinearLayoutManager, ArticleReadHandler(this), null)
        recycler.addOnScrollListener(scrollListener)
    }

    private fun loadFirstPage() {
        UiHelper.runAsync(executor, handler, FirstPageArticleSupplier(this), RefreshedArticlesHandler(this), 0)
    }

    fun hideKeyboardAndReload() {
        if (loading) return
        loading = true
        // context!! throws if the fragment is detached.
        val manager = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(recycler.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        // Restarts at page 1 without a success message.
        loadPage(1, false)
    }

    private fun disableItemAnimation() {
        recycler.itemAnimator = idleAnimator
    }

    fun openArticle(view: View, article: Article) {
        startActivityForResult(TextIntents.newIntent(context!!, article), 1)
    }

    /**
     * When reset is false, the list is rebuilt with one notifyDataSetChanged and scrolled to the
     * top. When reset is true, range notifications are used. For example, 3 articles give [a, b,
     * c, Idle] and an insert of (0, 4).
     */
    fun updateItems(articles: List<Article>, reset: Boolean) {
        disableItemAnimation()
        if (!reset) {
            items.clear()
            if (articles.isEmpty()) {
                items.add(EmptyState.Nothing)
                recycler.adapter?.notifyDataSetChanged()
            } else {
                items.addAll(articles)
                items.add(LoadState.Idle)
                scrollListener.onScrollStateChanged(recycler, RecyclerView.SCROLL_STATE_IDLE)
                recycler.adapter?.notifyDataSetChanged()
                recycler.smoothScrollToPosition(0)
            }
        } else {
            // Must be notified before clear(), while items.size is still the old count.
            recycler.adapter?.notifyItemRangeRemoved(0, items.size)
            items.clear()
            if (articles.isEmpty()) {
                items.add(EmptyState.Nothing)
                recycler.adapter?.notifyItemRangeInserted(0, 1)
            } else {
                items.addAll(articles)
                items.add(LoadState.Idle)
                scrollListener.onScrollStateChanged(recycler, RecyclerView.SCROLL_STATE_IDLE)
                recycler.adapter?.notifyItemRangeInserted(0, articles.size + 1)
            }
        }
    }

    fun appendItems(articles: List<Article>, reset: Boolean) {
        // Falls back to full replacement when the list is empty, when it ends in a non-LoadState
        // marker such as EmptyState.Nothing, or on page 1.
        if (items.size == 0
                || items[items.size - 1] !is LoadState
                || pageIndex == 1) {
            updateItems(articles, reset)
            return
        }

        restoreItemAnimator()
        // An empty page marks the end, so the trailing marker becomes the no-more-data state.
        if (articles.isEmpty()) {
            LoadMoreViewHolder.helper.setNoMoreData(items, recycler.adapter)
            return
        }

        LoadMoreViewHolder.helper.replaceLastState(LoadState.Idle, items, recycler.adapter)
        // Inserts before the marker. For example, [a, b, Idle] plus 2 articles gives index 2, [a,
        // b, c, d, Idle] and a notify of (2, 2).
        val index = items.size - 1
        items.addAll(index, articles)
        recycler.adapter?.notifyItemRangeInserted(index, articles.size)
    }

    private fun restoreItemAnimator() {
        recycler.itemAnimator = defaultItemAnimator
    }

    private fun bindRecycler(view: View) {
        recycler = view.findViewById<RecyclerView>(R.id.recycler)
    }

    private fun initColor(view: View) {
        color = Color2(UiHelper.getViewPrimaryColor(view))
    }

    fun loadPage(pageIndex: Int, showSuccessMessage: Boolean = true) {
        // pageIndex is stored before the async load, because appendItems reads it to choose
        // between replacing and appending. The marker shows Loading first.
        this.pageIndex = pageIndex
        LoadMoreViewHolder.helper.replaceLastState(LoadState.Loading, items, recycler.adapter)
        UiHelper.runAsync(executor, handler, PageArticleSupplier(this, pageIndex),
                ArticlesLoadedHandler(this, showSuccessMessage), 0)
    }

    companion object {
        fun newInstance(): HistoryFragment = HistoryFragment()
    }
}
