/*
 * Shows a paged, pull-to-refresh list of articles kept in the shared mutable items list, which the
 * adapter and the scroll listener read directly. Subclasses supply the first-page, newer and older
 * fetches, and Utils.runAsync hands each result to replaceItems, prependItems or appendItems,
 * which edit items and then notify the adapter. The loading flag keeps pull-to-refresh requests
 * from overlapping. onCreateView calls initConfig before the adapter and notifier read the
 * lateinit color. The fragment registers with EventBus for each created view, unregisters in
 * onDestroyView, and handles "read_next" itself.
 */
package com.sellara.polly.ui.article

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sellara.polly.App
import com.sellara.polly.R
import com.sellara.polly.dto.ArticleSequenceResult
import com.sellara.polly.dto.Color2
import com.sellara.polly.dto.event.MultipleEvent
import com.sellara.polly.dto.x.DataResult2
import com.sellara.polly.entity.Article
import com.sellara.polly.entity.History
import com.sellara.polly.model.SortOrder
import com.sellara.polly.ui.common.LoadMoreAdapter
import com.sellara.polly.ui.common.Notifier
import com.sellara.polly.ui.common.Placeholder
import com.sellara.polly.ui.common.ScrollListener
import com.sellara.polly.ui.text.TextActivity
import com.sellara.polly.util.Settings
import com.sellara.polly.util.Utils
import com.google.android.material.snackbar.Snackbar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Suppress("UNCHECKED_CAST")
abstract class ArticleBaseFragmentNext : Fragment() {
    protected lateinit var recycler: RecyclerView
    protected lateinit var refresher: SwipeRefreshLayout
    /**
     * Holds either one Placeholder.Kind or articles followed by a single LoadMoreAdapter.Footer,
     * and every change here must be followed by an adapter notify call.
     */
    protected var items = ArrayList<Any>(100)
    protected val handler = Handler()
    protected lateinit var layoutManager: LinearLayoutManager
    protected lateinit var notifier: Notifier
    protected var themeEnabled = Settings.isThemeEnabled()
    /**
     * Holds the recycler's own animator, captured in setupRecycler, so it can be put back after
     * replaceItems swaps in noAnimator.
     */
    private var savedItemAnimator: RecyclerView.ItemAnimator? = null
    private val noAnimator = Utils.createItemAnimator()

    protected lateinit var color: Color2
    protected lateinit var scrollListener: ScrollListener<Article>
    private var loadMoreEnabled = false
    protected var sortOrder = SortOrder.DEFAULT
    /**
     * Set only by refreshList and cleared by replaceItems and prependItems; loadMore neither
     * checks nor sets it.
     */
    private var loading = false

    /**
     * Read once in createAdapter, so an override must be ready before setupRecycler runs.
     */
    open val isLoadMoreEnabled: Boolean
        get() = loadMoreEnabled

    /**
     * Anchored on the last article, the one just above the footer; fetchNewer is anchored on
     * items[0].
     */
    abstract fun fetchOlder(anchor: Article): DataResult2<ArticleSequenceResult>
    abstract fun fetchFirstPage(): DataResult2<ArticleSequenceResult>
    abstract fun fetchNewer(anchor: Article): DataResult2<ArticleSequenceResult>
    abstract fun initConfig()
    abstract fun handleOtherEvent(event: MultipleEvent)

    private fun restoreItemAnimator() {
        if (recycler.itemAnimator != savedItemAnimator) {
            recycler.itemAnimator = savedItemAnimator
        }
    }

    private fun disableItemAnimator() {
        if (recycler.itemAnimator != noAnimator) {
            recycler.itemAnimator = noAnimator
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving only works if every element, including placeholders and footers, is Serializable
        // at runtime.
        outState.putSerializable("list", items)
    }

    private fun restoreItems(savedInstanceState: Bundle) {
        items.clear()
        val list =
            savedInstanceState.getSerializable("list") as ArrayList<Any>?
        if (list.isNullOrEmpty()) return
        items.addAll(list)
        // A saved Loading, Error or NoMoreData footer becomes Idle, because no request from the
        // previous instance will deliver a result.
        if (items[items.size - 1] is LoadMoreAdapter.Footer) {
            items[items.size - 1] = LoadMoreAdapter.Footer.Idle
        }
    }

    private fun setupRecycler() {
        val activity = activity
        layoutManager = LinearLayoutManager(activity)
        recycler.layoutManager = layoutManager
        recycler.adapter = createAdapter()
        recycler.setItemViewCacheSize(20)
        // Captured before any disableItemAnimator call, so this is the default animator.
        savedItemAnimator = recycler.itemAnimator
        // The listener shares the same items instance, so replacing the list instead of mutating
        // it would break the listener.
        scrollListener = ScrollListener(items, layoutManager) { loadMore() }
        recycler.addOnScrollListener(scrollListener)
        refresher.setOnRefreshListener { refreshList() }
        if (themeEnabled) {
            refresher.setProgressBackgroundColorSchemeColor(Utils.getThemeColor(context))
            // -0x1 is 0xFFFFFFFF, opaque white as an ARGB int.
            refresher.setColorSchemeColors(-0x1)
        } else {
            refresher.setColorSchemeColors(color.color)
        }
    }

    private fun loadFirstPage() {
        // The Loading placeholder shows the progress, so the swipe spinner is hidden.
        refresher.isRefreshing = false
        items.clear()
        items.add(Placeholder.Kind.Loading)
        recycler.adapter?.notifyDataSetChanged()
        Utils.runAsync(this, handler, { fetchFirstPage() }, { replaceItems(it) })
    }

    /**
     * With items [Article 7, …, Footer] this loads articles newer than Article 7, and with
     * [Placeholder.Kind.Error] or an empty list it reloads the first page.
     */
    protected fun refreshList() {
        if (loading) {
            refresher.isRefreshing = false
            return
        }
        loading = true
        if (items.isEmpty()) {
            loadFirstPage()
            return
        }
        val firstItem = items[0]
        if (firstItem is Article) {
            loadNewer(firstItem.id)
            return
        }
        loadFirstPage()
    }

    private fun createAdapter(): RecyclerView.Adapter<*> {
        return ArticleAdapter(
            recycler.context,
            items,
            { openArticle(it) },
            { loadMore() },
            isLoadMoreEnabled,
            null,
            { loadMore() },
            color,
            onRetryClick = { refreshList() }
        )
    }

    /**
     * anchorId is ignored and the anchor is re-read from items[0].
     */
    fun loadNewer(anchorId: Long) {
        if (items.isEmpty()) return
        val anchor = items[0] as? Article ?: return
        refresher.isRefreshing = true
        Utils.runAsync(this, handler, { fetchNewer(anchor) }, { prependItems(it) })
    }

    fun loadMore() {
        if (items.isEmpty()) return
        if (items.size < 2) return
        // Loading is also a Footer, so this check does not stop a second call while a fetch is in
        // flight.
        if (items[items.size - 1] !is LoadMoreAdapter.Footer) return
        items[items.size - 1] = LoadMoreAdapter.Footer.Loading
        recycler.adapter?.notifyItemChanged(items.size - 1)
        val anchor = items[items.size - 2] as Article? ?: return
        Utils.runAsync(this, handler, { fetchOlder(anchor) }, { appendItems(it) })
    }

    /**
     * A failure gives a single Error placeholder and null data gives Nothing. An empty data list
     * yields only the footer, so 30 fetched articles become 31 inserted rows.
     */
    private fun replaceItems(res: DataResult2<ArticleSequenceResult>) {
        refresher.isRefreshing = false
        loading = false
        if (!res.succeeded) {
            items.clear()
            items.add(Placeholder.Kind.Error)
            recycler.adapter?.notifyDataSetChanged()
            return
        }
        val value = res.data
        if (value == null) {
            items.clear()
            items.add(Placeholder.Kind.Nothing)
            recycler.adapter?.notifyDataSetChanged()
            return
        }
        // Turning off animations keeps the whole-list swap from animating row by row.
        disableItemAnimator()
        if (items.size != 0) {
            val oldSize = items.size
            items.clear()
            // The removal is reported before the insert, so the adapter's count matches at each
            // step.
            recycler.adapter?.notifyItemRangeRemoved(0, oldSize)
        }
        items.addAll(value.data)
        items.add(LoadMoreAdapter.Footer.Idle)
        recycler.adapter?.notifyItemRangeInserted(0, value.data.size + 1)
    }

    private fun appendItems(res: DataResult2<ArticleSequenceResult>) {
        // The list is checked again because a refresh may have replaced it while this fetch was
        // running.
        if (items.isEmpty()) return
        if (items.size < 2) return
        if (items[items.size - 1] !is LoadMoreAdapter.Footer) return
        if (items[items.size - 2] !is Article) return
        restoreItemAnimator()
        if (!res.succeeded) {
            items[items.size - 1] = LoadMoreAdapter.Footer.Error
            recycler.adapter?.notifyItemChanged(items.size - 1)
            return
        }
        val value = res.data
        if (value == null || value.data.isEmpty()) {
            items[items.size - 1] = LoadMoreAdapter.Footer.NoMoreData
            recycler.adapter?.notifyItemChanged(items.size - 1)
            return
        }
        // The footer is reset before insertion so that it ends up below the new rows.
        items[items.size - 1] = LoadMoreAdapter.Footer.Idle
        recycler.adapter?.notifyItemChanged(items.size - 1)
        // With 20 articles and a footer, insertPos is 20, and 10 older articles move the footer to
        // index 30.
        val insertPos = items.size - 1
        items.addAll(insertPos, value.data)
        recycler.adapter?.notifyItemRangeInserted(insertPos, value.data.size)
    }

    private fun prependItems(res: DataResult2<ArticleSequenceResult>) {
        // Clears the spinner and the flag even when the list no longer starts with an article and
        // the result is dropped.
        refresher.isRefreshing = false
        loading = false
        if (items.isEmpty()) return
        if (items[0] !is Article) return
        if (!res.succeeded) {
            Snackbar.make(
                refresher,
                R.string.network_error,
                Snackbar.LENGTH_SHORT
            ).setAction(R.string.retry) { refreshList() }
                .show()
            return
        }
        val value = res.data
        if (value == null || value.data.isEmpty()) {
            notifier.showEmpty()
            return
        }
        notifier.showNew(value.data.size)
        restoreItemAnimator()
        items.addAll(0, value.data)
        recycler.adapter?.notifyItemRangeInserted(0, value.data.size)
        // New rows go on top, so the list scrolls there to show them.
        recycler.smoothScrollToPosition(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_article, container, false)
        setHasOptionsMenu(true)
        initConfig()
        bindViews(view)
        if (savedInstanceState != null) {
            // Restoring before setupRecycler means the adapter and scroll listener are built over
            // the restored items.
            restoreItems(savedInstanceState)
        }
        initNotifier(view)
        setupRecycler()
        if (savedInstanceState == null) {
            // A fresh start fetches, and a recreated view shows the saved list without fetching.
            refreshList()
        }

        // Register event bus
        EventBus.getDefault().register(this)
        return view
    }

    /**
     * For "read_next", datas[0] is the article just read and datas[1] the next one; other keys go
     * to the subclass.
     */
    @Subscribe
    fun onEvent(event: MultipleEvent) {
        when (event.key) {
            "read_next" -> {
                val current = event.datas[0] as? Article ?: return
                val next = event.datas[1] as? Article ?: return
                for (i in items.indices) {
                    val obj = items[i]
                    if (obj is Article) {
                        if (obj.id == current.id) {
                            obj.percentage = 0.0f
                            recycler.adapter?.notifyItemChanged(items.indexOf(obj))
                        }
                    } else {
                        continue
                    }
                    // The loop stops at the next article, so the current one is reset only if it
                    // appears earlier in the list.
                    if (obj.id == next.id) {
                        val position = items.indexOf(obj)
                        obj.percentage = 0.0f
                        recycler.adapter?.notifyItemChanged(position)
                        val layoutManager = recycler.layoutManager as LinearLayoutManager
                        // If the first fully visible row is 3, the last is 8 and position is 12,
                        // the list scrolls to 12.
                        if (position < layoutManager.findFirstCompletelyVisibleItemPosition() || position > layoutManager.findLastCompletelyVisibleItemPosition()) {
                            recycler.smoothScrollToPosition(position)
                        }
                        break
                    }
                }
            }
            else -> {
                handleOtherEvent(event)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun bindViews(view: View) {
        refresher = view.findViewById(R.id.refresher)
        recycler = view.findViewById(R.id.list)
    }

    private fun initNotifier(view: View) {
        val topNotify = view.findViewById<View>(R.id.topNotify)
        val color = this.color.color
        notifier = Notifier(topNotify, color)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Utils.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * A null percentage means unread, so only those articles get 0.0f and a History record; the
     * records are written by HistoryWriter on the App executor.
     */
    private fun markAllRead() {
        val readList: MutableList<History> = ArrayList(items.size)
        for (obj in items) {
            if (obj is Article) {
                if (obj.percentage == null) {
                    obj.percentage = 0.0f
                    readList.add(History(obj.id, 0.0f))
                }
            }
        }
        recycler.adapter?.notifyDataSetChanged()
        App.getExecutor().execute(HistoryWriter(readList))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionMarkRead -> markAllRead()
            R.id.refresh -> refreshList()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun openArticle(article: Article) {
        article.percentage = 0.0f
        val articles = ArrayList<Article>(20)
        val pos = items.indexOf(article)
        var i = 0
        for (obj in items) {
            // Only articles after the tapped one are passed on. With [A0, A1, A2, Footer] and A1
            // tapped, pos is 1 and the list is [A2]. If the article is not found, pos is -1 and
            // every article is included.
            if (i >= pos + 1) if (obj is Article) articles.add(obj)
            i++
        }
        val intent = TextActivity.newIntent(recycler.context, article, articles)
        // The result comes back through onActivityResult, which passes it to
        // Utils.handleActivityResult.
        startActivityForResult(intent, 1)
    }
}
