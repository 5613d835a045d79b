/*
 * Base fragment that shows a scrollable article list backed by one mixed items list, which the
 * adapter reads directly. The list holds articles followed by a trailing load state, a single
 * empty or error state, or a Here marker that sits below a freshly fetched batch. Subclasses
 * supply three loaders: reloadList runs initialLoader, the load-more path runs prevLoader, and the
 * refresh action runs nextLoader, each through UiHelper.runAsync with the shared executor and
 * handler. Handler objects built with this fragment reach its private state through the companion,
 * whose dispatch functions feed three result handlers that replace, prepend or append items. Each
 * of these handlers then issues the matching adapter notification.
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
import com.sellara.polly.R
import com.sellara.polly.dto.ArticleSequenceResult
import com.sellara.polly.dto.Color2
import com.sellara.polly.dto.Here
import com.sellara.polly.dto.event.MultipleEvent
import com.sellara.polly.dto.x.DataResult2
import com.sellara.polly.entity.Article
import com.sellara.polly.entity.History
import com.sellara.polly.repo.ArticleRepository.INSTANCE as ArticleRepository
import com.sellara.polly.repo.HistoryRepository.INSTANCE as HistoryRepository
import com.sellara.polly.tasks.Settings.INSTANCE as Settings
import com.sellara.polly.tasks.UiHelper.INSTANCE as UiHelper
import com.sellara.polly.ui.common.EmptyStateViewHolder
import com.sellara.polly.ui.common.LoadMoreViewHolder
import com.sellara.polly.ui.common.ToastView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class ArticleBaseFragment : Fragment()
{
    /**
     * Always null; assigning it to the recycler turns item animations off while the list is
     * rebuilt wholesale.
     */
    private val disabledAnimator: RecyclerView.ItemAnimator? = null

    var listMode = ArticleRepository
        private set
    private var sourceKind = HistoryRepository

    val handler = Handler()
    /**
     * Runs the loaders, the read-mark batch and activity-result handling off the main thread.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool()

    private var itemAnimator: RecyclerView.ItemAnimator? = null

    /**
     * Shared by reference with the adapter and the scroll listener, so every change here must be
     * followed by an adapter notify call. Every element must be Serializable, because the whole
     * list is saved in onSaveInstanceState.
     */
    var items = ArrayList<Any>(100)
        private set

    lateinit var rootView: View

    private lateinit var recycler: RecyclerView
    private lateinit var refresher: SwipeRefreshLayout
    private lateinit var notifier: ToastView
    private lateinit var scrollListener: EndlessScrollListener<Article>
    private lateinit var manager: LinearLayoutManager
    lateinit var color: Color2
    /**
     * Set before a load starts and cleared in stopRefreshing; helper classes read it through the
     * companion's isRefreshing.
     */
    private var refreshing: Boolean = false
    private var showTopNotify: Boolean = false

    /**
     * Read once from Settings when the fragment is constructed; it picks between theme colors and
     * color.color for the refresh spinner.
     */
    var useDynamicColor = Settings.nightMode
        private set

    /**
     * Divider placed below each prepended batch; replaced by the restored instance after a state
     * restore.
     */
    private var hereMarker = Here()


    /**
     * When false, onCreateView finishes the hosting activity and builds no views.
     */
    abstract fun isReady(): Boolean

    open fun setupOptions()
    {
    }

    abstract fun setupListeners()

    /**
     * The three loaders run on the executor and must not touch views.
     */
    abstract val initialLoader: (() -> DataResult2<ArticleSequenceResult>)

    abstract val prevLoader: (() -> DataResult2<ArticleSequenceResult>)

    abstract val nextLoader: (() -> DataResult2<ArticleSequenceResult>)


    /**
     * Needs rootView inflated and color initialized; otherwise the lateinit access throws.
     */
    open fun onBindViews()
    {
        refresher = rootView.findViewById(R.id.refresher) as SwipeRefreshLayout
        recycler = rootView.findViewById(R.id.list) as RecyclerView
        notifier = ToastView(rootView.findViewById(R.id.topNotify), color.color)
    }


    open fun setupRecycler()
    {
        recycler.layoutManager = LinearLayoutManager(activity).apply {
            manager = this
        }

        recycler.adapter = createAdapter()
        recycler.setItemViewCacheSize(20)

        // Keeps the recycler's default animator before swapping in the 300 ms one; the
        // state-restore path puts this default back.
        itemAnimator = recycler.itemAnimator
        recycler.itemAnimator = UiHelper.createItemAnimator(300)

        // The listener receives items itself, so it sees every later mutation.
        scrollListener = EndlessScrollListener(items, manager, ReloadArticleHandler(this), null)
        recycler.addOnScrollListener(scrollListener)

        refresher.setOnRefreshListener(RefreshListener(this))

        if (useDynamicColor)
        {
            refresher.setProgressBackgroundColorSchemeColor(UiHelper.getAccentColor(context))
            refresher.setColorSchemeColors(UiHelper.getPrimaryDarkColor(context))
        } else
        {
            refresher.setColorSchemeColors(color.color)
        }
    }


    private fun loadMore()
    {
        // Flips the trailing state to Loading so the footer shows progress before the async call
        // starts.
        LoadMoreViewHolder.helper.replaceLastState(LoadMoreViewHolder.LoadState.Loading, items, recycler.adapter)

        UiHelper.runAsync(executor, handler, prevLoader, ArticleShowHandler(this), 0)
    }


    open fun refreshData()
    {
        reloadList()
    } // end refreshData

    fun reloadList()
    {
        startRefreshing()

        // Turns animations off so the wholesale replacement appears without item animations.
        disableItemAnimator()

        UiHelper.runAsync(executor, handler, initialLoader, ArticleReloadHandler(this), 0)
    } // end reloadList


    private fun startRefreshing()
    {
        refreshing = true
        // Only sets the flag and posts RefreshRunnable after 300 ms; the spinner is not switched
        // on here.
        handler.postDelayed(RefreshRunnable(this), 300)
    }

    private fun stopRefreshing()
    {
        refreshing = false
        refresher.isRefreshing = false
    }


    private fun disableItemAnimator()
    {
        recycler.itemAnimator = disabledAnimator
    }

    open fun shouldShowTopNotify(): Boolean
    {
        return showTopNotify
    }

    private fun handleInitialResult(result: DataResult2<ArticleSequenceResult>)
    {
        if (!result.succeeded)
        {
            showError(result.message)
        } else
        {
            // The flow is: a failure shows the Error state and drops the message, an empty page
            // shows Nothing, and otherwise the articles replace the list.
            if (result.data!!.data.isEmpty())
            {
                showEmptyState()
            } else
            {
                replaceArticles(result.data.data)
            }
        }
    } // end handleInitialResult


    private fun handlePageResult(result: DataResult2<ArticleSequenceResult>)
    {
        // When the list holds no articles, a new page is treated like a first load.
        if (items.size == 0 || items[0] !is Article)
        {
            handleInitialResult(result)
            return
        }

        if (!result.succeeded)
        {
            notifier.showText(result.message)
            return
        }

        if (result.data!!.data.isEmpty())
        {
            notifier.showNoMoreNew()
            return
        }

        notifier.showNewDataCount(result.data.data.size)

        // A page of 20 or more replaces the whole list, with Idle appended as the new tail.
        if (result.data.data.size >= 20)
        {
            recycler.smoothScrollToPosition(0)

            items.clear()
            items.addAll(result.data.data)
            items.add(LoadMoreViewHolder.LoadState.Idle)
            recycler.adapter?.notifyDataSetChanged()
        } else
        {
            // Otherwise the old marker is removed and the new batch is put on top with the marker
            // right after it. For example, [A,B,Here,C,Idle] plus 3 new items becomes
            // [n1,n2,n3,Here,A,B,C,Idle], and the insertion is notified at 0 with a count of 4.
            val prePosition = items.indexOf(hereMarker)
            if (prePosition != -1)
            {
                items.remove(hereMarker)
                recycler.adapter?.notifyItemRemoved(prePosition)
            }

            // The divider is hidden on the first new article.
            result.data.data.first().showDivider = false
            // Inserting the marker first and then the batch at index 0 leaves the marker below the
            // batch.
            items.add(0, hereMarker)
            items.addAll(0, result.data.data)

            recycler.adapter?.notifyItemRangeInserted(0, result.data.data.size + 1)

            recycler.smoothScrollToPosition(0)
        }
    } // end handlePageResult


    private fun handleRefreshResult(result: DataResult2<ArticleSequenceResult>)
    {
        if (!result.succeeded)
        {
            // On failure the footer becomes Error, on an empty page it shows no more data, and
            // otherwise the articles are appended.
            LoadMoreViewHolder.helper.replaceLastState(LoadMoreViewHolder.LoadState.Error, items, recycler.adapter)
        } else
        {
            if (result.data!!.data.isEmpty())
            {
                LoadMoreViewHolder.helper.setNoMoreData(items, recycler.adapter)
            } else
            {
                appendArticles(result.data.data)
            }
        }
    } // end handleRefreshResult


    // for first page, with empty state or error state ahead
    private fun replaceArticles(data: ArrayList<Article>)
    {
        clearItems()
        items.addAll(data)
        items.add(LoadMoreViewHolder.LoadState.Idle)
        recycler.adapter?.notifyItemRangeInserted(0, data.size + 1)
    }


    // for load more, add data behind load more state
    private fun appendArticles(data: ArrayList<Article>)
    {
        // A trailing load state means articles are already listed. For example, [a1..a20, Idle]
        // has size 21, so 5 new items go in at position 20 and Idle ends at index 25.
        if (items.size != 0
            && items[items.size - 1] is LoadMoreViewHolder.LoadState)
        {
            LoadMoreViewHolder.helper.replaceLastState(LoadMoreViewHolder.LoadState.Idle, items, recycler.adapter)
            val position = items.size - 1
            items.addAll(position, data)
            recycler.adapter?.notifyItemRangeInserted(position, data.size)
        } else
        {
            // No trailing state means the list shows an empty or error state, so it is rebuilt
            // instead.
            replaceArticles(data)
        }
    }


    private fun setState(state: EmptyStateViewHolder.EmptyState)
    {
        // Leaves exactly one entry, the given state.
        clearItems()
        items.add(state)
        recycler.adapter?.notifyItemInserted(0)
    }


    private fun showError(message: String?)
    {
        setState(EmptyStateViewHolder.EmptyState.Error)
    }


    private fun showEmptyState()
    {
        setState(EmptyStateViewHolder.EmptyState.Nothing)
    } // end showEmptyState


    private fun createAdapter(): RecyclerView.Adapter<*>
    {
        // Receives the same items list, so the adapter renders whatever the handlers above put in
        // it.
        return ArticleAdapter(
            rootView.context, items, ReloadClickHandler(this),
            OpenArticleHandler(this), shouldShowTopNotify(), null,
            ScrollTopClickHandler(this), color,
            onOptionClick = ScrollTopTapHandler(this), onHereClick = RefreshAction(this)
        )
    }


    private fun markAllRead()
    {
        val dataList = ArrayList<History>(items.size)

        for (item in items)
        {
            if (item is Article)
            {
                // Only articles with a null percentage get 0.0F and a History row; articles that
                // already have a percentage are left unchanged.
                if (item.percentage == null)
                {
                    item.percentage = 0.0F
                    dataList.add(History(item.id, 0.0F))
                }
            }
        }


        recycler.adapter?.notifyDataSetChanged()

        // The collected rows go to CacheArticlesRunnable on the executor, after the UI is updated.
        executor.execute(
            CacheArticlesRunnable(dataList)
        )
    } // end markAllRead


    private fun refreshArticles()
    {
        if (items.size == 0 || items[0] !is Article) // 处于空列表状态
        {
            reloadList()
        } else
        {
            // Called from here, startRefreshing does not disable the animator, unlike reloadList,
            // so newly prepended items still animate.
            startRefreshing()

            UiHelper.runAsync(executor, handler, nextLoader, ArticleRefreshHandler(this), 0)
        }
    } // end refreshArticles


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)

        UiHelper.handleArticleResult(requestCode, resultCode, data, executor)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // onCreateView can run again for the same fragment while unregistering happens only in
        // onDestroy, so registering twice is avoided here.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        if (!isReady())
        {
            activity?.finish()
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        // Inflation must come before onBindViews, and binding before setupRecycler, because each
        // step reads what the previous one set.
        rootView = inflater.inflate(R.layout.fragment_article, container, false)

        onBindViews()

        setupRecycler()

        setupOptions()

        setupListeners()

        // A fresh start loads data; a restore rebuilds the list from the saved copy without a
        // network call.
        if (savedInstanceState == null)
        {
            refreshData()
        } else
        {
            recycler.setItemAnimator(itemAnimator)

            // The adapter already holds this list, and the recycler has not laid out yet, so no
            // notify call is needed.
            items.addAll(savedInstanceState.getSerializable("list") as java.util.ArrayList<Any>)

            val last = items.lastOrNull()
            if (last is LoadMoreViewHolder.LoadState && (last === LoadMoreViewHolder.LoadState.Loading || last === LoadMoreViewHolder.LoadState.Idle))
            {
                // An interrupted Loading state becomes Idle so loading can start again; Error and
                // other states are kept.
                items[items.size - 1] = LoadMoreViewHolder.LoadState.Idle

                if (items.size < 10)
                {
                    // Calls the listener's idle callback directly, since a list this short may
                    // never be scrolled by the user.
                    scrollListener.onScrollStateChanged(recycler, RecyclerView.SCROLL_STATE_IDLE)
                }
            }

            for (item in items)
            {
                // Points the field at the deserialized marker so indexOf and remove in
                // handlePageResult find it.
                if (item is Here)
                {
                    hereMarker = item
                }
            }
        } // end if

        return rootView
    } // end onCreateView

    override fun onDestroy()
    {
        super.onDestroy()
        // Paired with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle)
    {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putSerializable("list", items)
    }

    private fun clearItems()
    {
        // The early return skips an empty range notification; the size is read before clearing so
        // the removal count is right.
        if (items.size == 0)
            return

        val preSize = items.size
        items.clear()

        recycler.adapter?.notifyItemRangeRemoved(0, preSize)
    }

    /**
     * Valid only while articles are listed; on an empty list or a state entry this throws.
     */
    val firstArticle: Article
        get() = items[0] as Article

    /**
     * Relies on the trailing load state: for [a1,a2,Idle], index 1 gives a2.
     */
    val lastArticle: Article
        get() = items[items.size - 2] as Article


    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        return when (item.itemId)
        {
            R.id.refresh ->
            {
                refreshArticles()
                true
            }
            R.id.actionMarkRead ->
            {
                markAllRead()
                true
            }
            else ->
            {
                super.onOptionsItemSelected(item)
            }
        } // end when
    } // end onOptionsItemSelected


    @Subscribe
    fun onEvent(event: MultipleEvent)
    {
        // datas[0] is the article just left and datas[1] the one now open; both get percentage
        // 0.0f and are redrawn.
        if (event.key == "read_next")
        {
            val proMarkArticle = event.datas[0] as? Article ?: return
            val currentArticle = event.datas[1] as? Article ?: return
            for (item in items)
            {
                if (item is Article)
                {
                    if (item.id == proMarkArticle.id)
                    {
                        item.percentage = 0.0f
                        val index = items.indexOf(item)
                        recycler.adapter?.notifyItemChanged(index)
                    }
                    if (item.id == currentArticle.id)
                    {
                        val index = items.indexOf(item)
                        item.percentage = 0.0f
                        recycler.adapter?.notifyItemChanged(index)
                        // Fully visible means both ends of the row lie within the completely
                        // visible range.
                        if (index >= (recycler.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                            && index <= (recycler.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                        )
                        {
                            return  // ignore for visible item
                        }
                        // Otherwise the list scrolls to the current article, and the loop stops
                        // because the target has been handled.
                        recycler.smoothScrollToPosition(index)
                        break
                    }
                }
            }
        }
    }



    private fun scheduleStopRefresh()
    {
        // ItemAnimatorRestorer runs 500 ms later on the same handler.
        handler.postDelayed(ItemAnimatorRestorer(this), 500)
    }

    // The Java helpers of this package reach the fragment through these.
    companion object
    {
        @JvmStatic fun triggerLoadFirstPage(f: ArticleBaseFragment) = f.loadMore()
        @JvmStatic fun triggerRefresh(f: ArticleBaseFragment) = f.refreshArticles()
        @JvmStatic fun isRefreshing(f: ArticleBaseFragment) = f.refreshing
        @JvmStatic fun getRefresher(f: ArticleBaseFragment) = f.refresher
        @JvmStatic fun getRecycler(f: ArticleBaseFragment) = f.recycler
        @JvmStatic fun getItemAnimator(f: ArticleBaseFragment) = f.itemAnimator
        @JvmStatic fun runScheduledStopRefresh(f: ArticleBaseFragment) = f.scheduleStopRefresh()
        @JvmStatic fun stopRefreshingFor(f: ArticleBaseFragment) = f.stopRefreshing()
        // The three dispatch functions are the only way async results reach the private result
        // handlers.
        @JvmStatic fun dispatchPageResult(f: ArticleBaseFragment, result: DataResult2<ArticleSequenceResult>) = f.handlePageResult(result)
        @JvmStatic fun dispatchInitialResult(f: ArticleBaseFragment, result: DataResult2<ArticleSequenceResult>) = f.handleInitialResult(result)
        @JvmStatic fun dispatchRefreshResult(f: ArticleBaseFragment, result: DataResult2<ArticleSequenceResult>) = f.handleRefreshResult(result)
    }

} // end ArticleBaseFragment
