/*
 * Shows one feed's articles in a swipe-to-refresh list and lets the user subscribe to or
 * unsubscribe from that feed. The fragment keeps one mutable list, `_list`, that it shares with
 * the adapter and the scroll listener. The view model answers refresh, load-older and load-newer
 * requests through LiveData, and the observers pass those results to `updateRecyclerView`. That
 * method edits `_list` in place and then sends the matching adapter notification. Subscription
 * changes run on a thread pool, and their results return to the main thread through `_handler`
 * before the fragment posts an `EventBus` event and shows a `Snackbar`.
 */
package com.sellara.polly.ui.article

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.sellara.polly.R
import com.sellara.polly.dto.ColorObject
import com.sellara.polly.dto.HerePH
import com.sellara.polly.dto.IColorObject
import com.sellara.polly.dto.NetworkState
import com.sellara.polly.dto.Status
import com.sellara.polly.dto.event.SubscriptionEvent
import com.sellara.polly.entity.Article
import com.sellara.polly.entity.Feed
import com.sellara.polly.ui.common.BottomViewHolder
import com.sellara.polly.ui.common.FullPageViewHolder
import com.sellara.polly.ui.common.TopNotify
import com.sellara.polly.ui.history.ReadHistoryViewModel
import com.sellara.polly.ui.subscription.SubscriptionViewModel
import com.sellara.polly.ui.text.TextActivity
import com.sellara.polly.util.ArticleUtil
import com.sellara.polly.util.LoggerFactory
import com.sellara.polly.util.UiUtil

import com.google.android.material.snackbar.Snackbar

import org.greenrobot.eventbus.EventBus

import java.util.concurrent.Executors

class ArticleFragment : Fragment() {

    private lateinit var _vm: ArticleViewModel
    private lateinit var _historyVm: ReadHistoryViewModel
    private lateinit var _manager: LinearLayoutManager
    private lateinit var _adapter: ArticleAdapter
    /**
     * Becomes true once the default animator has been put back, so `removeAnimator` swaps it only
     * once.
     */
    private var _animatorChanged: Boolean = false
    /**
     * The recycler's own animator, saved in `initUi` before the list animator replaces it for the
     * first fill.
     */
    private var _defaultAnimator: RecyclerView.ItemAnimator? = null
    private val _executor = Executors.newCachedThreadPool()

    private lateinit var _scrollListener: ArticleListOnScrollListener
    private var _menu: Menu? = null
    private var _isSub: Boolean = false
    /**
     * Index of the `HerePH` marker that `addToHead` places after the newest batch, or -1 when
     * there is none.
     */
    private var _currentHerePosition = -1
    private lateinit var _topNotify: TopNotify
    private val _logger = LoggerFactory.create(this)
    private lateinit var _colorObject: ColorObject
    /**
     * A `Handler` created without a looper binds to the looper of the thread that constructs the
     * fragment; the delayed loads and the subscription results run through it.
     */
    internal val _handler = Handler()
    /**
     * Holds `Article` items plus marker objects: a `HerePH` divider, a `BottomViewHolder.State`
     * footer kept last, or one `FullPageViewHolder.State` page on its own.
     */
    private var _list = ArrayList<Any>(100)
    internal lateinit var _feed: Feed
    internal lateinit var _subscription: SubscriptionViewModel
    internal lateinit var _recycler: RecyclerView

    companion object {
        @JvmStatic
        fun newInstance(feed: Feed, showFeedName: Boolean = false): ArticleFragment {
            return ArticleFragment()
                    .apply {
                        arguments = Bundle().also {
                            it.putSerializable("feed", feed)
                            // The stored flag is the constant false, whatever `showFeedName` is
                            // passed in.
                            it.putBoolean("show-feed-name", false)
                        }
                    }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // `_feed` and `_colorObject` are set only when arguments exist, and every later step reads
        // both, so the fragment has to be built with arguments, as `newInstance` does.
        arguments?.let {
            _feed = it.getSerializable("feed") as Feed
            _colorObject = ColorObject(_feed as IColorObject)

        }
    }

    private lateinit var _refresher: SwipeRefreshLayout

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_article, container, false)

        // The order matters: `findView` must run before `initUi`, and `initVm` must run before
        // `bindObserver` and `loadInitData`, because each step reads fields the step before it
        // assigns.
        findView(view)

        initUi()

        initVm()

        bindObserver()
        loadInitData()
        return view
    }

    private fun findView(view: View) {
        _refresher = view.findViewById(R.id.refresher)
        _recycler = view.findViewById(R.id.list)
        _topNotify = TopNotify(view.findViewById(R.id.topNotify), _colorObject.abstract())
    }

    private fun initUi() {
        _manager = LinearLayoutManager(activity)
        _adapter = ArticleAdapter(
            _list,
            loadMoreListener = {
                _vm.requestLoadOldData(_feed.id, _bottomArticle.id)
            },
            onArticleClick = { _, article ->
                startActivityForResult(TextActivity.newIntent(context!!, article), 1)
            },
            showFeedName = false,
            retry = { onRefresh() },
            dateTextColor = _colorObject.primary(),
            singleFeed = true
        )
        _recycler.layoutManager = _manager
        _recycler.adapter = _adapter
        _recycler.setItemViewCacheSize(20)

        val act = activity as AppCompatActivity
        val bar = act.supportActionBar
        bar?.title = _feed.name

        _defaultAnimator = _recycler.itemAnimator
        // The list animator is active only for the first fill; `resetWithAnimate` later schedules
        // `removeAnimator` to put the default animator back.
        _recycler.itemAnimator = UiUtil.getListItemAnimator()
        _scrollListener = ArticleListOnScrollListener(_list, _manager, {
            _vm.requestLoadOldData(_feed.id, it.id)
        }, null)
        _recycler.addOnScrollListener(_scrollListener)
        _refresher.setOnRefreshListener { onRefresh() }

        _refresher.setColorSchemeColors(_colorObject.primary())
    }


    private fun onRefresh() {
        // A count below 2 means the list is empty or holds only a placeholder, so there is no
        // first article to use, and a full refresh is requested instead of a load of newer items.
        if (_adapter.itemCount < 2) {
            _vm.requestRefreshData(_feed.id)
        } else {
            _vm.requestLoadLastData(_feed.id, _firstArticle.id)
        }
    }

    private fun loadInitData() {
        // The first refresh is delayed by 250 ms rather than sent right away.
        _handler.postDelayed({
            _vm.requestRefreshData(_feed.id)
        }, 250)
    }

    private val _firstArticle: Article get() = _list[0] as Article
    /**
     * Index `size - 2` is the last article, because the footer state always sits at `size - 1`
     * once data is present; with 10 articles the list has 11 entries and this reads index 9.
     */
    private val _bottomArticle: Article get() = _list[_list.size - 2] as Article

    private fun initVm() {
        _vm = ViewModelProviders.of(this).get(ArticleViewModel::class.java)
        _historyVm = ViewModelProviders.of(this).get(ReadHistoryViewModel::class.java)
        _subscription = ViewModelProviders.of(this).get(SubscriptionViewModel::class.java)
    }

    private fun resetWithAnimate(data: List<Article>) {
        if (data.isEmpty()) {
            setEmptyPlaceHolder()
            return
        }

        val originSize = _list.size

        // The removal is reported before the new items are inserted, so the adapter's counts match
        // `_list` at each notification.
        _list.clear()

        _recycler.adapter?.notifyItemRangeRemoved(0, originSize)

        _list.addAll(data)
        _list.add(BottomViewHolder.State.Idle)

        _currentHerePosition = -1

        // The count adds one for the `Idle` footer appended after the data.
        _recycler.adapter!!.notifyItemRangeInserted(0, data.size + 1)

        // Passes an idle scroll state to the listener directly, as if scrolling had just stopped
        // on the new list.
        _scrollListener.onScrollStateChanged(_recycler, RecyclerView.SCROLL_STATE_IDLE)

        removeAnimator()
    }

    private fun setEmptyPlaceHolder() {
        val originSize = _list.size

        _list.clear()

        _recycler.adapter?.notifyItemRangeRemoved(0, originSize)
        _list.add(FullPageViewHolder.State.Nothing)

        _recycler.adapter?.notifyItemInserted(0)
    }

    /**
     * Polls every 1000 ms while the recycler is still animating, then puts back the saved
     * animator; the flag stops any further swaps.
     */
    private fun removeAnimator() {
        if (_animatorChanged) {
            return
        }

        _handler.postDelayed(
            {
                if (_recycler.isAnimating) {
                    removeAnimator()
                } else {
                    _recycler.itemAnimator = _defaultAnimator
                    _animatorChanged = true
                }
            }, 1000
        )
    }

    private fun reset(data: List<Article>) {
        // Used when a load of newer items returns 20 or more: the whole list is replaced rather
        // than prepended, and any `HerePH` marker is dropped.
        showNewDataCount(data.size)

        _list.clear()
        _list.addAll(data)
        _list.add(BottomViewHolder.State.Idle)
        _currentHerePosition = -1

        _recycler.adapter!!.notifyDataSetChanged()
        _recycler.smoothScrollToPosition(0)
    }

    private fun showNewDataCount(count: Int) {
        if (count == 0) {
            return
        }
        _topNotify.newItemCount(count)
    }

    /**
     * Runs under the fragment instance's monitor, so calls made through this public entry point do
     * not overlap.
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

    private fun addToBottom(data: List<Article>) {
        // With fewer than 2 entries, or with a full-page state last instead of a footer, there is
        // no article list to extend, and the result is ignored.
        if (_list.size < 2) {
            return
        }

        if (_list.last() !is BottomViewHolder.State) {
            return
        }

        // New items go just before the footer, which is reset to `Idle`. An empty batch turns the
        // footer into `NoMoreData` instead.
        if (data.size != 0) {
            _list[_list.size - 1] = BottomViewHolder.State.Idle

            val position = _list.size - 1

            _list.addAll(position, data)

            _recycler.adapter?.notifyItemRangeInserted(position, data.size)
        } else {
            _list[_list.size - 1] = BottomViewHolder.State.NoMoreData

            _recycler.adapter?.notifyItemChanged(_list.size - 1)
        }
    }

    private fun addToHead(data: List<Article>) {
        if (data.isEmpty()) {
            showNoNewData()
            return
        }

        showNewDataCount(data.size)

        // The old marker is removed before the new batch is inserted, while its stored index still
        // points at it.
        if (_currentHerePosition != -1) {
            _list.removeAt(_currentHerePosition)

            _recycler.adapter!!.notifyItemRemoved(_currentHerePosition)

        }

        // The marker goes in first, then each item goes in at index 0 in reverse order, so the
        // batch ends up in its original order above the marker.
        _list.add(0, HerePH())
        data.reversed().forEach {
            _list.add(0, it)
        }


        // For example, 3 new articles fill indices 0 to 2 and leave the marker at index 3.
        _currentHerePosition = data.size

        _recycler.adapter!!.notifyItemRangeInserted(0, data.size + 1)
        _recycler.smoothScrollToPosition(0)

    }

    private fun showNoNewData() {

        // When articles are already shown, only the top notice is used. Otherwise a single
        // `Nothing` page replaces or fills the list.
        if (_list.size > 1) {
            _topNotify.noMore()
            return
        }

        if (_list.size == 1) {
            _list[0] = FullPageViewHolder.State.Nothing
        } else {
            _list.add(FullPageViewHolder.State.Nothing)
        }

        _recycler.adapter?.notifyDataSetChanged()
    }

    private fun bindObserver() {
        _vm.refreshState.observe(this, Observer<NetworkState> {
            if (it == null) {
                return@Observer
            }

            // The refresh spinner follows the full-refresh state, and a failure shows either a
            // notice or an error page, depending on the list size.
            _refresher.isRefreshing = it.status == Status.LOADING

            if (it.status == Status.FAILED) {
                showRefreshError()
            }
        })

        _vm.refreshData.observe(this, Observer<List<Article>> {
            it ?: return@Observer

            updateRecyclerView(UpdateType.EmptyReset, it)
        })

        _vm.loadingOldState.observe(this, Observer<NetworkState> {
            if (it == null) {
                return@Observer
            }

            // Loading-state changes only touch the footer, so they are ignored while the list
            // holds a full-page state or is empty.
            if (_list.lastOrNull() !is BottomViewHolder.State) {
                return@Observer
            }

            _list[_list.size - 1] = when (it.status) {
                Status.LOADING -> BottomViewHolder.State.Loading
                Status.SUCCEEDED -> BottomViewHolder.State.Idle
                Status.FAILED -> BottomViewHolder.State.Error
            }

            _recycler.adapter?.notifyItemChanged(_list.size - 1)
        })

        _vm.oldData.observe(this, Observer<List<Article>> {
            it ?: return@Observer

            updateRecyclerView(UpdateType.Bottom, it)
        })

        _vm.loadingLastState.observe(this, Observer<NetworkState> {
            it ?: return@Observer

            // Here the whole `NetworkState` is compared with `NetworkState.LOADING`, while the
            // `refreshState` observer compares only `status`.
            _refresher.isRefreshing = it == NetworkState.LOADING

            if (it.status == Status.FAILED) {
                showRefreshError()
            }
        })

        _vm.lastData.observe(this, Observer<List<Article>> {
            it ?: return@Observer

            // A batch of 20 or more newer items replaces the list; a smaller batch is prepended
            // above a `HerePH` marker.
            if (it.size >= 20) {
                updateRecyclerView(UpdateType.Reset, it)
            } else {
                updateRecyclerView(UpdateType.Head, it)
            }

        })

        _vm.isSub(_feed.id).observe(this, Observer {
            it ?: return@Observer

            // A value of 0 sets `_isSub`, and `triggerMenu` then shows `addSub` and hides
            // `cancelSub`.
            _isSub = it == 0
            triggerMenu()
        })


    }

    private fun showRefreshError() {
        // This has the same split as `showNoNewData`: a top notice over existing articles,
        // otherwise a full-page `Error` in place of the list.
        if (_list.size > 1) {
            _topNotify.error()
            return
        }

        val originSize = _list.size

        _list.clear()

        _recycler.adapter?.notifyItemRangeRemoved(0, originSize)

        _list.add(FullPageViewHolder.State.Error)

        _recycler.adapter?.notifyItemInserted(0)
    }

    private fun triggerMenu() {
        // `_menu` is null until `onCreateOptionsMenu` runs. Both that method and the `isSub`
        // observer call this, so the items get set whichever of the two happens first.
        _menu?.let {
            if (_isSub) {
                it.findItem(R.id.addSub).isVisible = true
                it.findItem(R.id.cancelSub).isVisible = false
            } else {
                it.findItem(R.id.cancelSub).isVisible = true
                it.findItem(R.id.addSub).isVisible = false
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Clears any items already in the menu before inflating this fragment's menu into it.
        menu.clear()
        inflater.inflate(R.menu.fragment_article_list, menu)
        _menu = menu
        triggerMenu()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.addSub -> addSub()
            R.id.cancelSub -> cancelSub()
            R.id.refresh -> refresh()
            // The settings item is reported as handled without doing anything.
            R.id.actionSettings -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun refresh(): Boolean {
        _recycler.smoothScrollToPosition(0)
        onRefresh()
        return true
    }

    fun addSub(): Boolean {
        // The subscription call runs off the main thread. Its result is posted back through
        // `_handler` and dropped if the fragment is no longer added, because `getString` and the
        // view need an attached fragment.
        _executor.execute {
            val result = _subscription.addSub(_feed)
            _handler.post {
                if (!isAdded) return@post
                if (result) {
                    EventBus.getDefault().post(SubscriptionEvent(true, _feed.id))
                    Snackbar.make(_recycler, getString(R.string.sub_success), Snackbar.LENGTH_SHORT)
                        .show()
                } else {
                    Snackbar.make(_recycler, getString(R.string.sub_fail), Snackbar.LENGTH_LONG)
                        .setAction(R.string.retry) { addSub() }
                        .setActionTextColor(Color.GREEN)
                        .show()
                }
            }
        }
        return true
    }

    fun cancelSub(): Boolean {
        _executor.execute {
            // This mirrors `addSub`: it runs in the background, delivers the result on the
            // handler's thread, posts an event on success and offers a retry on failure.
            val result = _subscription.cancelSub(_feed.id)
            _handler.post {
                if (!isAdded) return@post
                if (result) {
                    EventBus.getDefault().post(SubscriptionEvent(false, _feed.id))
                    Snackbar.make(
                        _recycler,
                        getString(R.string.cancel_sub_success),
                        Snackbar.LENGTH_SHORT
                    ).show()
                } else {
                    Snackbar.make(_recycler, getString(R.string.cancel_sub_fail), Snackbar.LENGTH_LONG)
                        .setAction(
                            R.string.retry
                        ) { cancelSub() }.setActionTextColor(Color.GREEN).show()
                }
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 comes from `startActivityForResult` in the adapter's click handler;
        // reading the result and updating history is left to `ArticleUtil` with the history view
        // model.
        ArticleUtil.setReadPosition(requestCode, resultCode, data, _historyVm)
    }
}
