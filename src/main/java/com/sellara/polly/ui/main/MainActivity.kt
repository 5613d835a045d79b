/*
 * Hosts the main screen: a toolbar, a single-page ViewPager holding a SubscriptionFragment, and a
 * navigation drawer that opens the app's other activities. onCreate must run its steps in order:
 * pick the theme, build color, then bind views, set them up and observe session data. EventBus
 * events, drawer items and menu items then drive recreation, status bar updates and menu
 * visibility. Background work goes to the executor, and delayed work goes to the handler;
 * onDestroy cancels and stops both. Helper classes given this activity reach its private fields
 * through the companion getters.
 */
package com.sellara.polly.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.sellara.polly.R
import com.sellara.polly.dto.Color2
import com.sellara.polly.dto.event.ColChangedEvent
import com.sellara.polly.dto.event.Event
import com.sellara.polly.dto.event.StatusBarChangedEvent
import com.sellara.polly.dto.event.ThemeChangedEvent
import com.sellara.polly.repo.AccountRepository
import com.sellara.polly.repo.SubscriptionRepository
import com.sellara.polly.repo.UserSession.INSTANCE as UserSession
import com.sellara.polly.repo.VersionChecker
import com.sellara.polly.tasks.Settings.INSTANCE as Settings
import com.sellara.polly.tasks.StatusBarUtil
import com.sellara.polly.ui.about.AboutActivity
import com.sellara.polly.ui.article.all.ReadAllActivity
import com.sellara.polly.ui.explore.ExploreActivity
import com.sellara.polly.ui.favorite.FavoriteActivity
import com.sellara.polly.ui.history.ReadHistoryActivity
import com.sellara.polly.ui.intro.IntroActivity
import com.sellara.polly.ui.message.MessageActivity
import com.sellara.polly.ui.resort.ResortActivity
import com.sellara.polly.ui.settings.SettingsActivity
import com.sellara.polly.ui.subscription.SubscriptionFragment
import com.google.android.material.navigation.NavigationView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.Executors

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private lateinit var pager: ViewPager

    private lateinit var drawer_layout: DrawerLayout

    private lateinit var nav_view: NavigationView

    private lateinit var toolbar: Toolbar

    private lateinit var userName: TextView

    private lateinit var avatar: AppCompatImageView

    /**
     * Set in onCreate before bindViews, which reads it for the drawer header background.
     */
    private lateinit var color: Color2

    /**
     * Null until onCreateOptionsMenu runs, so onEvent changes visibility only once the menu
     * exists.
     */
    private var clearUpdateItem: MenuItem? = null

    /**
     * Created in setupViews rather than inflated; both its own toggle and the drawer item go
     * through NightModeCheckListener.
     */
    private lateinit var nightModeSwitch: Switch

    private var appConfig: AccountRepository = AccountRepository.INSTANCE

    private var repository: VersionChecker = VersionChecker.INSTANCE

    /**
     * Runs the first-boot subscription sync and cache clearing off the main thread; onDestroy
     * shuts it down.
     */
    private val executor = Executors.newCachedThreadPool()

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity;
     * onDestroy clears everything posted to it.
     */
    private val handler: Handler = Handler()

    private fun bindViews() {
        pager = findViewById(R.id.viewPager)
        drawer_layout = findViewById(R.id.drawer_layout)
        nav_view = findViewById(R.id.nav_view)
        toolbar = findViewById(R.id.toolbar)
        userName = nav_view.getHeaderView(0).findViewById(R.id.userName)
        avatar = nav_view.getHeaderView(0).findViewById(R.id.avatar)
        // Index 0 assumes the drawer has exactly one header layout.
        val header = nav_view.getHeaderView(0)
        header.setBackgroundColor(color.alpha(0.75f))
    }

    private fun applyStatusBarColor() {
        StatusBarUtil.setTranslucentStatusBar(this, 0)
    }

    private fun setupViews() {
        setSupportActionBar(toolbar)
        val fragments: Array<SubscriptionFragment> = arrayOf(SubscriptionFragment.newInstance())
        val adapter = SubscriptionPagerAdapter(this, fragments, supportFragmentManager)
        pager.adapter = adapter

        val toggle = ActionBarDrawerToggle(this, drawer_layout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()
        nav_view.setNavigationItemSelectedListener(this)

        nav_view.getHeaderView(0).setOnClickListener(AccountEntryClickListener(this))

        // The switch starts from the stored setting, so the drawer matches Settings.nightMode
        // after a recreate.
        nightModeSwitch = Switch(this)
        nightModeSwitch.setChecked(Settings.nightMode)
        nightModeSwitch.setOnCheckedChangeListener(NightModeCheckListener(this))
        val nightModeItem = nav_view.menu.findItem(R.id.actionNightMode)
        nightModeItem.setActionView(nightModeSwitch)
    }

    override fun onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawers()
        } else {
            // With backToHome on, moveTaskToBack(false) sends the task to the background only when
            // this activity is the task root; when it returns false, back is handled normally.
            if (Settings.backToHome) {
                if (!moveTaskToBack(false)) {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Any ColChangedEvent rebuilds the activity so the new colors take effect.
     */
    @Subscribe
    fun onColChanged(envent: ColChangedEvent) {
        recreate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme has to come before super.onCreate and setContentView, or the theme is not
        // applied; in night mode the manifest theme is kept.
        if (!Settings.nightMode) {
            setTheme(Settings.themeNoActionBar)
        }
        super.onCreate(savedInstanceState)
        color = Color2(this)
        EventBus.getDefault().register(this)
        setContentView(R.layout.activity_main)
        // recreate() supplies a saved state, so after a theme or color change the intro and
        // ReadAll screens are not launched again.
        if (savedInstanceState == null) {
            if (Settings.isFirstTimeBoot) {
                // The flag is cleared before the intro starts, so the sync and intro happen once
                // per install.
                Settings.isFirstTimeBoot = false
                // The default subscriptions, when there are none yet.
                executor.execute { SubscriptionRepository.INSTANCE.syncSubscriptions() }
                startActivity(Intent(this, IntroActivity::class.java))
            } else if (Settings.openReadAll) {
                startActivity(ReadAllActivity.newIntent(this))
            }
        }
        // Order matters: setupViews and observeData use lateinit views that bindViews assigns, and
        // touching them earlier would throw.
        bindViews()
        setupViews()
        observeData()
        if (Settings.statusBar) {
            applyStatusBarColor()
        }

        // The refresh runs 1.5 s after creation; if the activity is destroyed first, onDestroy
        // removes it before it fires.
        handler.postDelayed(RefreshTask(this), 1500)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.activity_main, menu)
        // Kept so onEvent can show or hide this item later; its starting visibility comes from the
        // setting.
        clearUpdateItem = menu.findItem(R.id.actionClearUpdateCount)
        clearUpdateItem?.isVisible = Settings.showClearUpdateCount
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        // shutdown lets queued tasks finish but refuses new ones, so clearCache must not run after
        // this.
        executor.shutdown()
        // Matches the register call in onCreate so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: Event) {
        when (event.key) {
            "show_clear_update_count" -> {
                // For this key, data must be a non-null Boolean; null throws at the !!, and any
                // other type fails the cast.
                clearUpdateItem?.isVisible = event.data!! as Boolean
            }
            else -> {
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            R.id.actionAbout -> {
                startActivity(AboutActivity.newIntent(this))
            }
            R.id.actionClearCache -> {
                clearCache()
            }
            R.id.actionExplore -> {
                startActivity(ExploreActivity.newIntent(this))
            }
            R.id.actionFavorite -> {
                startActivity(FavoriteActivity.newIntent(this))
            }
            R.id.actionHistory -> {
                startActivity(ReadHistoryActivity.newIntent(this))
            }
            R.id.actionMessage -> {
                startActivity(MessageActivity.newIntent(this))
            }
            R.id.actionNightMode -> {
                // Flipping the switch fires its change listener, so the drawer item and the switch
                // share one path.
                nightModeSwitch.setChecked(!nightModeSwitch.isChecked)
            }
            R.id.actionReadAll -> {
                startActivity(ReadAllActivity.newIntent(this))
            }
            R.id.actionReorganize -> {
                startActivity(ResortActivity.newIntent(this))
            }
            R.id.actionSettings -> {
                startActivity(SettingsActivity.newIntent(this))
            }
        }
        // Returns true for every id, including ones no branch handles.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        when (item.itemId) {
            R.id.actionExplore -> {
                startActivity(ExploreActivity.newIntent(this))
                return true
            }
        }
        // Only Explore is handled here; every other item, including the drawer toggle, goes to the
        // default handling.
        return super.onOptionsItemSelected(item)
    }

    @Subscribe
    fun onStatusBarChanged(envent: StatusBarChangedEvent) {
        // The status bar is made translucent again only when the setting is on; turning it off
        // does nothing here.
        if (Settings.statusBar) {
            StatusBarUtil.setTranslucentStatusBar(this, 0)
        }
    }

    @Subscribe
    fun onThemeChanged(envent: ThemeChangedEvent) {
        recreate()
    }

    private fun observeData() {
        // Both observers are tied to this activity's lifecycle, so they receive updates only while
        // it is started and are dropped on destroy.
        UserSession.info.observe(this, UserInfoObserver(this))
        UserSession.isLoginLiveData.observe(this, LoginStateObserver(this))
    }

    private fun clearCache() {
        executor.execute(CacheClearTask(this))
    }

    companion object {
        /**
         * These getters expose private fields to code that receives a MainActivity, such as the
         * listener and task classes built with this.
         */
        @JvmStatic fun getPager(activity: MainActivity): ViewPager = activity.pager
        @JvmStatic fun getHandler(activity: MainActivity): Handler = activity.handler
        @JvmStatic fun getAppConfig(activity: MainActivity): AccountRepository = activity.appConfig
        @JvmStatic fun getAvatar(activity: MainActivity): AppCompatImageView = activity.avatar
        @JvmStatic fun getUserName(activity: MainActivity): TextView = activity.userName
        @JvmStatic fun getRepository(activity: MainActivity): VersionChecker = activity.repository
    }
}
