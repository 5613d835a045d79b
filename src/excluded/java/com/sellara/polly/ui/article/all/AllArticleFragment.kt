/*
 * Shows a pull-to-refresh, endlessly scrolling article list for the current feed ids, driven by
 * LiveData from ArticleViewModel. The adapter and scroll listener share the fragment's _list,
 * which holds articles, a HerePH marker between the newest batch and earlier articles, and a
 * trailing BottomViewHolder state footer, or else a single FullPageViewHolder placeholder. A
 * feedIds update triggers a full refresh, pulling or the menu fetches articles newer than the
 * first, and scrolling fetches articles older than the last. Each result goes through
 * updateRecyclerView, which edits _list and sends the matching adapter notifications. When an
 * opened article returns a reading position, it is stored through ReadHistoryViewModel.
 */
package com.sellara.polly.ui.article.all

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.sellara.polly.R
import com.sellara.polly.dto.HerePH
import com.sellara.polly.dto.NetworkState
import com.sellara.polly.dto.Status
import com.sellara.polly.entity.Article
import com.sellara.polly.entity.History
import com.sellara.polly.ui.article.ArticleAdapter
import com.sellara.polly.ui.article.ArticleListOnScrollListener
import com.sellara.polly.ui.article.ArticleViewModel
import com.sellara.polly.ui.article.UpdateType
import com.sellara.polly.ui.common.BottomViewHolder
import com.sellara.polly.ui.common.FullPageViewHolder
import com.sellara.polly.ui.common.TopNotify
import com.sellara.polly.ui.explore.ExploreActivity
import com.sellara.polly.ui.history.ReadHistoryViewModel
import com.sellara.polly.ui.text.TextActivity
import com.sellara.polly.util.LoggerFactory
import com.sellara.polly.util.Settings
import com.sellara.polly.util.UiUtil

import kotlin.jvm.JvmStatic

class AllArticleFragment : Fragment() {

    private lateinit var _vm: ArticleViewModel
    private lateinit var _historyViewModel : ReadHistoryViewModel

    private lateinit var _refresher: SwipeRefreshLayout
    private lateinit var _recycler: RecyclerView
    private lateinit var _manager: LinearLayoutManager
    private var _defaultAnimator: RecyclerView.ItemAnimator? = null
    private lateinit var _scrollListener: ArticleListOnScrollListener
    private lateinit var _topNotify: TopNotify

    private var _animatorChanged = false
    private val _logger = LoggerFactory.create(this)

    /**
     * Shared with the adapter and scroll listener, so every change here must be followed by the
     * matching adapter notification.
     */
    private var _list = ArrayList<Any>(100)
    /**
     * Index of the HerePH marker in _list, or -1 when there is none; only addToHead inserts a
     * marker.
     */
    private var _currentHerePosition = -1

    /**
     * Copied from the view model's feedIds and sent with every refresh and load request.
     */
    var _feedIds = ArrayList<Int>(1)

    /**
     * Assumes the list is not empty and starts with an article, which holds once a non-empty reset
     * or head update has run.
     */
    private val firstArticle get() = _list[0] as Article

    /**
     * The item just before the trailing footer, used as the anchor for loading older articles.
     */
    private val bottomArticle get() = _list[_list.size - 2] as Article

    /**
     * Created with the thread that constructs the fragment, and used for the delayed refresh and
     * the animator polling.
     */
    val _handler = Handler()


    override fun onCreate(savedInstanceState: Bundle?) {
        // Needed so the host calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_all_article, container, false)

        // Order matters: initUi needs the views, and bindObserver reads _vm, which initVm sets.
        findView(rootView)
        initUi()
        initVm()
        bindObserver()

        return rootView
    }

    private fun findView(rootView: View) {
        _refresher = rootView.findViewById(R.id.refresher)
        _recycler = rootView.findViewById(R.id.list)
        _topNotify = TopNotify(rootView.findViewById(R.id.topNotify))
    }

    @Suppress("DuplicatedCode")
    private fun initUi() {
        _manager = LinearLayoutManager(activity)
        // The default animator is saved before the custom one replaces it, so removeAnimator can
        // restore it after the first animated reset.
        _defaultAnimator = _recycler.itemAnimator
        _recycler.layoutManager = _manager

        // The first lambda asks for articles older than the bottom article, and the third opens
        // the explore screen.
        _recycler.adapter = ArticleAdapter(
            _list,
            { _vm.requestLoadOldData(bottomArticle.id, _feedIds) },
            { _, article -> onArticleItemClick(article) },
            true,
            null,
            { startExplore() },
            readAllOptions = FullPageViewHolder.readAllOptions,
            showBigPic = Settings.showBigPicInAll
        )

        _recycler.itemAnimator = UiUtil.getListItemAnimator()

        _scrollListener = ArticleListOnScrollListener(
            _list,
            _manager,
            { _vm.requestLoadOldData(it.id, _feedIds) },
            null
        )
        _recycler.addOnScrollListener(_scrollListener)
        _refresher.setColorSchemeResources(R.color.colorAccent)
        _refresher.setOnRefreshListener { onRefresh() }
    }

    private fun startExplore() {
        val intent = ExploreActivity.newIntent(context!!)
        startActivity(intent)
    }

    private fun onArticleItemClick(article: Article) {
        val intent = TextActivity.newIntent(context!!, article)
        startActivityForResult(intent, 1)
    }

    private fun onRefresh() {
        _recycler.smoothScrollToPosition(0)

        // A populated list has at least one article plus the footer, so fewer than two items means
        // only a placeholder or nothing, and a full refresh is requested instead of a
        // newer-than-first load.
        val isEmpty = _recycler.adapter!!.itemCount < 2
        when {
            isEmpty -> _vm.requestRefreshData(_feedIds)
            isEmpty.not() -> _vm.requestLoadLastData(
                articleId = firstArticle.id,
                feedIds = _feedIds
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any items already in the menu so only this fragment's refresh item shows.
        menu.clear()
        inflater.inflate(R.menu.fragment_all_article_list, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.refresh -> {
                onRefresh()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun initVm() {
        _vm = ViewModelProviders.of(this).get(ArticleViewModel::class.java)
        _historyViewModel = ViewModelProviders.of(this).get(ReadHistoryViewModel::class.java)
    }

    private fun resetWithAnimate(it: List<Article>) {
        if (it.isEmpty()) {
            setEmptyPlaceHolder()
            return
        }

        val oldCount = _list.size
        _list.clear()
        // Removal is notified before the new items are added, so the adapter sees the old count
        // drop to zero and then the new range inserted.
        _recycler.adapter?.notifyItemRangeRemoved(0, oldCount)
        _list.addAll(it)

        _list.add(BottomViewHolder.State.Idle)
        // No marker exists after a reset, so there is nothing to remove on the next head update.
        _currentHerePosition = -1
        // The extra item is the footer, e.g. 20 articles give 21 inserted positions.
        _recycler.adapter!!.notifyItemRangeInserted(0, it.size + 1)
        // Feeds the listener an idle scroll state as though scrolling had just stopped, because
        // the list content changed without user scrolling.
        _scrollListener.onScrollStateChanged(_recycler, RecyclerView.SCROLL_STATE_IDLE)
        removeAnimator()
    }

    private fun setEmptyPlaceHolder() {
        val oldCount = _list.size
        _list.clear()
        _recycler.adapter?.notifyItemRangeRemoved(0, oldCount)

        _list.add(FullPageViewHolder.State.Nothing)
        _recycler.adapter?.notifyItemInserted(0)
    }

    /**
     * Replaces everything, including older pages already loaded, with the given batch and a fresh
     * footer.
     */
    private fun reset(it: List<Article>) {
        showNewDataCount(it.size)

        _list.clear()
        _list.addAll(it)

        _list.add(BottomViewHolder.State.Idle)
        _currentHerePosition = -1
        _recycler.adapter!!.notifyDataSetChanged()
        _recycler.smoothScrollToPosition(0)
    }

    private fun showNewDataCount(size: Int) {
        if (size == 0)
            return

        _topNotify.newItemCount(size)
    }

    /**
     * All four update kinds go through this one method, so they never run interleaved when called
     * from another thread.
     */
    @Synchronized
    fun updateRecyclerView(updateType: UpdateType, data: List<Article>) {

        when (updateType) {
            UpdateType.EmptyReset -> resetWithAnimate(data)
            UpdateType.Bottom -> addToBottom(data)
            UpdateType.Head -> addToHead(data)
            UpdateType.Reset -> reset(data)
        }
    }

    private fun addToBottom(it: List<Article>) {
        // Needs at least one item plus a footer; a placeholder-only list ignores older data.
        if (_list.size < 2)
            return

        if (_list[_list.size - 1] !is BottomViewHolder.State) {
            // not start loading
            return
        }

        if (it.size != 0) {
            _list[_list.size - 1] = BottomViewHolder.State.Idle

            // New items go just before the footer, e.g. with 20 articles and a footer, 10 results
            // land at 20..29 and the footer moves to 30.
            val viewStart = _list.size - 1 // hide loading

            _recycler.adapter?.notifyItemChanged(viewStart)

            _list.addAll(viewStart, it)
            _recycler.adapter?.notifyItemRangeInserted(viewStart, it.size)
        } else {
            // An empty page means the end has been reached, so the footer shows that state instead
            // of staying idle.
            _list[_list.size - 1] = BottomViewHolder.State.NoMoreData
            _recycler.adapter!!.notifyItemChanged(_list.size - 1)
        }
    }

    private fun addToHead(it: List<Article>) {
        if (it.isEmpty()) {
            showNoNewData()
            return
        }

        showNewDataCount(it.size)

        // The previous marker is removed before anything is inserted at the head, so its stored
        // index is still correct.
        if (_currentHerePosition != -1) {
            _list.removeAt(_currentHerePosition)
            _recycler.adapter!!.notifyItemRemoved(_currentHerePosition)
        }

        _list.add(0, HerePH())
        // Inserting the reversed list at index 0 keeps the batch in its original order above the
        // new marker.
        it.reversed().forEach { article ->
            _list.add(0, article)
        }

        // With 3 new articles the list becomes a1, a2, a3, marker, so the marker sits at index 3
        // and 4 positions were inserted.
        _currentHerePosition = it.size
        _recycler.adapter!!.notifyItemRangeInserted(0, it.size + 1)
        _recycler.smoothScrollToPosition(0)
    }

    private fun showNoNewData() {
        when {
            // With existing content only a top notice is shown, while a lone item such as a
            // placeholder is replaced by the full-page nothing state.
            _list.size > 1 -> _topNotify.noMore()
            _list.size == 1 -> {
                _list[0] = FullPageViewHolder.State.Nothing
                _recycler.adapter?.notifyDataSetChanged()
            }
            else -> {
                _list.add(FullPageViewHolder.State.Nothing)
                _recycler.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun bindObserver() {
        _vm.refreshState.observe(this, Observer {
            if (it == null)
                return@Observer

            // The refresh spinner tracks the full-refresh state, and a failure shows a top notice
            // or a full-page error depending on content.
            _refresher.isRefreshing = it.status == Status.LOADING
            if (it.status == Status.FAILED) {
                showRefreshError()
            }
        })

        _vm.refreshData.observe(this, Observer {
            if (it == null)
                return@Observer

            updateRecyclerView(UpdateType.EmptyReset, it)
        })

        _vm.loadingOldState.observe(this, Observer {
            if (it == null)
                return@Observer

            // Ignored while the list shows a full-page placeholder, because there is no footer to
            // update.
            if (_list.lastOrNull() !is BottomViewHolder.State)
                return@Observer

            _list[_list.size - 1] = when (it.status) {
                Status.LOADING -> BottomViewHolder.State.Loading
                Status.SUCCEEDED -> BottomViewHolder.State.Idle
                Status.FAILED -> BottomViewHolder.State.Error
            }
            _recycler.adapter?.notifyItemChanged(_list.size - 1)
        })

        _vm.oldData.observe(this, Observer {
            if (it == null)
                return@Observer

            updateRecyclerView(UpdateType.Bottom, it)
        })

        _vm.loadingLastState.observe(this, Observer {
            if (it == null)
                return@Observer

            _refresher.isRefreshing = it == NetworkState.LOADING

            if (it.status == Status.FAILED)
                showRefreshError()
        })

        _vm.lastData.observe(this, Observer {
            if (it == null)
                return@Observer

            // Batches of 20 or more go through Reset instead of Head.
            if (it.size >= 20) {
                // maybe lose some new data
                updateRecyclerView(UpdateType.Reset, it)
            } else {
                updateRecyclerView(UpdateType.Head, it)
            }
        })

        _vm.feedIds.observe(this, Observer {
            if (it == null)
                return@Observer

            _feedIds.clear()
            _feedIds.addAll(it)

            // The refresh is posted 250 ms later on _handler rather than being requested inside
            // the observer.
            _handler.postDelayed({
                _vm.requestRefreshData(_feedIds)
            }, 250)
        })
    }

    private fun showRefreshError() {
        when {
            // More than one item means articles are shown, so they stay and only a notice appears.
            _list.size > 1 -> {
                _topNotify.error()
            }
            else -> {
                val oldCount = _list.size
                _list.clear()
                _recycler.adapter?.notifyItemRangeRemoved(0, oldCount)

                _list.add(FullPageViewHolder.State.Error)
                _recycler.adapter?.notifyItemInserted(0)
            }
        }
    }

    private fun removeAnimator() {
        // Runs at most once per fragment: after the default animator is back, later resets keep
        // it.
        if (_animatorChanged)
            return

        // check state
        _handler.postDelayed({
            // Re-checks every second while the list is still animating the reset, and swaps the
            // animator only after the animation ends.
            if (_recycler.isAnimating) {
                removeAnimator()
            } else {
                _recycler.itemAnimator = _defaultAnimator
                _animatorChanged = true
            }
        }, 1000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the one used when opening an article, and result code 1 means the
        // screen returned a reading position.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            val position = data.getIntExtra("position", 0)
            val articleId = data.getIntExtra("article-id", 0)

            // An id of 0 is the default when the extra is absent, so nothing is recorded.
            if (articleId == 0)
                return

            _historyViewModel.insert(History(articleId, position))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = AllArticleFragment()
    }
}
