/*
 * Shows the user's feeds as a grid, with an optional all-articles tile (id -1) before them and an
 * optional add-feed tile (id -2) after them. Loading and counting are handed to helper runnables
 * and UiHelper.runAsync. Their results come in through companion functions: applyFeedList rebuilds
 * feeds in place and notifies the adapter, and applyLastCounts copies counts onto matching feeds
 * and redraws the bound holders. The fragment stays registered on EventBus from onCreate to
 * onDestroy. Settings switches add or remove the pseudo-tiles at once, and subscription changes
 * reload the list immediately or on the next resume.
 */
package com.sellara.polly.ui.subscription

import com.sellara.polly.ui.subscription.CacheSyncRunnable.INSTANCE as CacheSyncRunnable

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sellara.polly.App.Companion as AppCompanion
import com.sellara.polly.R
import com.sellara.polly.dto.FeedLastCount
import com.sellara.polly.dto.event.IconSwitchEvent
import com.sellara.polly.dto.event.SubscriptionEvent
import com.sellara.polly.entity.Feed
import com.sellara.polly.repo.FeedLastArticleRepository
import com.sellara.polly.repo.FeedRepository
import com.sellara.polly.repo.UserSession.INSTANCE as UserSession
import com.sellara.polly.tasks.Settings.INSTANCE as Settings
import com.sellara.polly.tasks.UiHelper.INSTANCE as UiHelper
import com.google.android.material.snackbar.Snackbar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SubscriptionFragment : Fragment() {
    private lateinit var refresher: SwipeRefreshLayout
    private lateinit var grid: RecyclerView
    /**
     * Set by a subscription change for a feed id other than 0, and onResume then reloads the list
     * instead of refreshing counts.
     */
    private var pendingReload = false
    private var displayMode = FeedRepository.INSTANCE
    private var sortOrder = FeedLastArticleRepository.INSTANCE
    /**
     * This is the list handed to SubscriptionAdapter in setupGrid, and it is cleared and refilled
     * in place and saved under list in onSaveInstanceState.
     */
    private var feeds = ArrayList<Feed>(100)

    val uiHandler: Handler = Handler()
    private val executor = AppCompanion.executor

    private var themeColor = 0
    private lateinit var readAllText:String
    private lateinit var exploreText: String
    /**
     * The trailing pseudo-feed, which onCreate and onIconSwitch recognise by id -2.
     */
    private var moreFeed = Feed(-2, null, null, null,
        "https://assets.example/logos/raw/master/more.png", "添加RSS源", "", 0, 0)
    /**
     * The leading pseudo-feed, recognised by id -1.
     */
    private var allFeed = Feed(-1, null, null, null,
        "https://assets.example/logos/raw/master/all.png?v2", "阅读全部", "", 0, 0)
    private val useAnimation = Settings.showMySubAnim


    private fun loadFeeds() {
        executor.execute(SubscriptionLoadRunnable(this))
    }

    /**
     * Needs refresher, grid and themeColor, so it runs after bindViews and initThemeColor. In
     * night mode the spinner uses the accent background and the primary dark colour, and otherwise
     * it uses only the theme colour.
     */
    private fun setupGrid() {
        if (Settings.nightMode) {
            val accent = UiHelper.getAccentColor(context)
            refresher.setProgressBackgroundColorSchemeColor(accent)
            refresher.setColorSchemeColors(UiHelper.getPrimaryDarkColor(context))
        }  else
            refresher.setColorSchemeColors(themeColor)

        refresher.setOnRefreshListener(FeedRefreshListener(this))

        // computeColumnCount reads grid.resources, so grid must already be bound.
        val manager: LinearLayoutManager = GridLayoutManager(activity, computeColumnCount())
        manager.initialPrefetchItemCount = 20

        grid.layoutManager = manager
        // The item animator is set only when animations are on and openReadAll is off, and the
        // adapter receives the inverse of openReadAll as its last argument.
        if (Settings.showMySubAnim && !Settings.openReadAll)
            grid.itemAnimator = UiHelper.createItemAnimator(230)

        grid.setItemViewCacheSize(20)
        grid.adapter =
            SubscriptionAdapter(feeds, FeedClickHandler(this), ResortClickHandler(this),!Settings.openReadAll)
    } // setupGrid

    private fun refreshUpdateCounts() {
        // When update counts are hidden, the spinner stops at once and nothing is fetched.
        if (!Settings.showUpdateCount) {
            refresher.isRefreshing = false
            return
        }

        executor.execute(FeedFetchRunnable(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            feeds = savedInstanceState.getSerializable("list") as ArrayList<Feed>
            // The restored list holds its own Feed objects, so allFeed and moreFeed are pointed at
            // the entries with ids -1 and -2. The indexOf and remove calls in onIconSwitch then
            // match what is actually in the list.
            for (feed in feeds) {
                if (feed.id == -1)
                    allFeed = feed

                if (feed.id == -2)
                    moreFeed = feed
            }

        }

        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // inflate layout
        val view = inflater.inflate(R.layout.fragment_subscription, container, false)
        setHasOptionsMenu(true)
        bindViews(view)
        initThemeColor(view)
        setupGrid()

         // A restored instance keeps its saved list and skips both fetches, while onResume still
         // refreshes counts or reloads.
         if (savedInstanceState == null) {
             fetchFeeds(true)
             fetchUpdateCounts()
         }
        return view
    }



    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe
    fun onIconSwitch(event: IconSwitchEvent) {
        // With the default posting thread mode, this runs on the thread that posted the event. A
        // tile is added only when it is absent, so repeated show events create no duplicates, and
        // the adapter is notified only when the list changed.
        when (event.id.toInt()) {
            -1 -> if (event.show) {
                if (feeds.indexOf(allFeed) == -1) {
                    // The read-all tile always goes to position 0, while the add-feed tile is
                    // appended at the end.
                    feeds.add(0, allFeed)
                    grid.adapter?.notifyDataSetChanged()
                }
            } else if (feeds.remove(allFeed)) {
                grid.adapter?.notifyDataSetChanged()
            }
            -2 -> if (event.show) {
                if (feeds.indexOf(moreFeed) == -1) {
                    feeds.add(moreFeed)
                    grid.adapter?.notifyDataSetChanged()
                }
            } else {
                if (feeds.remove(moreFeed)) {
                    grid.adapter?.notifyDataSetChanged()
                }
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionClearUpdateCount) {
            clearUpdateCount()
            return true
        }


        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()

        // A pending reload takes priority, and the rebuild in updateAdapter refreshes the counts
        // itself.
        if (pendingReload) {
            pendingReload = false
            // reset pending reload
            fetchFeeds(false)
        } else {
            refreshUpdateCounts()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putSerializable("list", feeds)
    }

    @Subscribe
    fun onSubscriptionChange(event: SubscriptionEvent) {
        // Feed id 0 reloads the list now, and any other id only marks it stale until onResume.
        if (event.feedId == 0)
            fetchFeeds(false)
        else
            pendingReload = true
    }

    private fun fetchUpdateCounts() {
        // Counts are checked only for a logged-in user, and otherwise nothing is queued.
        if (!UserSession.isLoggedIn)
            return

        executor.execute(SubscribeCheckRunnable(this))
    }

    private fun clearUpdateCount() {
        // Counts are zeroed in memory first so that the redrawn holders show 0, and
        // CacheSyncRunnable then runs on the executor.
        for (f in feeds)
            f.updateCount = 0

        // refresh adapter
        val handlers = (grid.adapter!! as SubscriptionAdapter).boundHolders
        for (sh in handlers)
            sh.refreshUpdateCount()

        // reset to 0
        executor.execute(CacheSyncRunnable)

        Snackbar.make(grid, R.string.update_count_cleared, Snackbar.LENGTH_SHORT).show()
    }

    private fun computeColumnCount(): Int {
        val column = Settings.column
        // -1 derives the count from the screen width in dp through toColumnCount, 0 or any other
        // value below 1 goes through pickColumnCount, and 1 or more is used as is, so a setting of
        // 4 gives 4 columns.
        return when {
            column == -1 -> {
                val dpWidth = UiHelper.getScreenWidthDp(grid.resources.displayMetrics)
                Settings.toColumnCount(dpWidth)
            }
            column < 1 -> {
                val dpWidth = UiHelper.getScreenWidthDp(grid.resources.displayMetrics)
                Settings.pickColumnCount(dpWidth)
            }
            else -> Settings.column
        }
    }

    private fun initThemeColor(view: View) {
        themeColor = UiHelper.getViewPrimaryColor(view)
    }

    private fun bindViews(view: View) {
        refresher = view.findViewById(R.id.refresher)
        grid = view.findViewById(R.id.grid)

        readAllText = getString(R.string.read_all)
        exploreText = getString(R.string.explore)
    }


    private fun applyUpdateCounts(list: List<FeedLastCount>) {
        // Each feed takes the count of the first entry with its id, and a feed with no entry keeps
        // its previous count. The lookup is linear per feed, so n feeds and m counts take up to n
        // times m comparisons.
        for (i in feeds.indices) {
            val feed = feeds[i]
            val lastCount = findLastCount(list, feed)
            if (lastCount != null)
                feed.updateCount = lastCount.count
        }

        // refresh adapter
        val handlers = (grid.adapter!! as SubscriptionAdapter).boundHolders
        for (sh in handlers)
            sh.refreshUpdateCount()

        // StopRefreshRunnable is posted 200 ms after the holders are redrawn.
        uiHandler.postDelayed(StopRefreshRunnable(this), 200)
    }

    private fun findLastCount(list: List<FeedLastCount>, feed: Feed): FeedLastCount? {
        for (dc in list) {
            if (dc.feedId == feed.id)
                return dc
        }
        return null
    }

    private fun fetchFeeds(refresh: Boolean) {
        UiHelper.runAsync(executor, uiHandler, FeedListSupplier(this), FeedListHandler(this, refresh), 0)
    }

    private fun updateAdapter(animate: Boolean, list: kotlin.collections.List<Feed>) {

        // While the grid is animating, the same list is retried after 300 ms through
        // FeedReloadRunnable, so the list is never rebuilt mid-animation.
        if (grid.isAnimating) {
            uiHandler.postDelayed(FeedReloadRunnable(this, list), 300)
            return
        }

        val oldSize = feeds.size
        // The rebuilt list is the optional leading tile, then the given feeds, then the optional
        // trailing tile. With both settings on and 5 feeds it holds 7 entries, with allFeed at 0
        // and moreFeed at 6.
        feeds.clear()
        if (Settings.showReadAll)
            feeds.add(allFeed)

        feeds.addAll(list)

        if (Settings.showExplore)
            feeds.add(moreFeed)

        refreshUpdateCounts()

        // A range-insert animation is used only for the first fill (oldSize 0) when animation is
        // requested and enabled, and every other rebuild does a full refresh.
        if (Settings.showMySubAnim && animate && oldSize == 0)
            grid.adapter?.notifyItemRangeInserted(0, feeds.size)
        else
            grid.adapter?.notifyDataSetChanged()
    }

    companion object {
        fun newInstance(): SubscriptionFragment {
            return SubscriptionFragment()
        }

        /**
         * These accessors serve the helper classes, and applyFeedList passes its refresh flag on
         * as animate.
         */
        @JvmStatic fun getDisplayMode(fragment: SubscriptionFragment) = fragment.displayMode
        @JvmStatic fun getSortOrder(fragment: SubscriptionFragment) = fragment.sortOrder
        @JvmStatic fun getRefresher(fragment: SubscriptionFragment) = fragment.refresher
        @JvmStatic fun applyFeedList(fragment: SubscriptionFragment, refresh: Boolean, list: List<Feed>) = fragment.updateAdapter(refresh, list)
        @JvmStatic fun applyLastCounts(fragment: SubscriptionFragment, list: List<FeedLastCount>) = fragment.applyUpdateCounts(list)
        @JvmStatic fun refreshFeeds(fragment: SubscriptionFragment) = fragment.refreshUpdateCounts()
        @JvmStatic fun reloadFeeds(fragment: SubscriptionFragment) = fragment.loadFeeds()
    }
}
