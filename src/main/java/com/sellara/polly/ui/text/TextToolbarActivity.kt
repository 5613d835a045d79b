/*
 * Toolbar variant of the reading screen. It titles a top Toolbar with the feed name, paints the
 * status bar, navigation bar and toolbar with the accent colour, and forwards options-menu items
 * to the fragment listener. Favourite and comment state arrive through setFavorite and
 * setCommentCount and appear as menu icons and a toolbar subtitle. Because the menu is created
 * after onCreate, the favourite flag is kept in a field and reapplied once the menu exists.
 */
package com.sellara.polly.ui.text

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.sellara.polly.R
import com.sellara.polly.dto.Color2
import com.sellara.polly.tasks.Settings.INSTANCE as Settings
import com.sellara.polly.tasks.UiHelper.INSTANCE as UiHelper
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.roundToInt

class TextToolbarActivity : TextActivity() {
    private lateinit var toolbar: Toolbar
    private var menu: Menu? = null
    private var favorite = false
    private lateinit var appBarLayout: AppBarLayout
    private val layoutId = R.layout.activity_text_toolbar
    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun setupToolbar() {
        // Scroll flags of 0 keep the toolbar fixed instead of letting it scroll with the content.
        if (Settings.fixTextActionBar) {
            (toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
        }
        this.setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The navigation (up) button is handled by ToolbarFinishClickListener with this activity.
        toolbar.setNavigationOnClickListener(ToolbarFinishClickListener(this))
    }

    override fun updateColors() {
    }

    /**
     * Runs from the base initViews after setContentView and after article was read, so
     * article.feedName is available.
     */
    override fun bindViews() {
        appBarLayout = findViewById(R.id.appbarLayout)
        toolbar = findViewById(R.id.toolbar)
        toolbar.title = article.feedName
    }

    /**
     * All three surfaces take the accent colour this.color.
     */
    override fun setBarColor(bgColor: Color2) {
        window.statusBarColor = this.color.color
        window.navigationBarColor = this.color.color
        toolbar.setBackgroundColor(this.color.color)
    }

    override fun setFavorite(flag: Boolean) {
        // menu is null until onCreateOptionsMenu runs, which applies the flag kept here.
        favorite = flag
        this.menu?.findItem(R.id.actionFavorite)
            ?.setIcon(
                if (!flag) R.drawable.ic_star_border_white_24dp
                else R.drawable.ic_star_yello_24dp
            )
    }

    override fun setCommentCount(count: Int) {
        // A count of 0 clears the subtitle and uses the outline comment icon. A count of 5 gives
        // the subtitle "有 5 条评论" and the filled icon. The icon is only set when the menu already
        // exists.
        if (count == 0) {
            toolbar.subtitle = null
        } else {
            toolbar.subtitle = "有 $count 条评论"
        }
        menu?.findItem(R.id.actionComment)?.setIcon(
            if (count == 0) R.drawable.ic_mode_comment_white_24dp
            else R.drawable.ic_comment_white_24dp
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.activity_text_toolbar, menu)
        UiHelper.showOptionalIcons(menu)
        // The menu is stored before setFavorite so that its findItem lookup finds the inflated
        // favourite item.
        this.menu = menu
        setFavorite(favorite)
        return true
    }

    override fun onMenuOpened(featureId: Int, menu: Menu?): Boolean {
        // Refreshed each time the menu opens, with listener.percentage rounded to the nearest
        // integer; 42.6 becomes "上次看到 43 %".
        this.menu?.findItem(R.id.actionJump)
            ?.title = "上次看到 ${listener.percentage.roundToInt()} %"
        return super.onMenuOpened(featureId, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each listed id is forwarded to the fragment listener and reported as handled. Any other
        // id goes to the base implementation.
        when (item.itemId) {
            R.id.actionReload -> listener.onReloadClick()
            R.id.actionShare -> listener.onShareClick()
            R.id.actionOriginWebPage -> listener.onReadOriginClick()
            R.id.actionTextSize -> listener.onReadSettingsClick()
            R.id.actionComment -> listener.onCommentClick()
            R.id.actionFavorite -> listener.onFavoriteClick()
            R.id.actionJump -> listener.onJumpClick()
            R.id.actionTop -> listener.onGoToTopClick()
            R.id.copyLink -> listener.onCopyShareLinkClick()
            R.id.copyUrlOnly -> listener.onCopyUrlClick()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun setSummaryColor(color: Color2) {
    }

    override fun onCancel() {
    }

    override fun setLoading(visible: Boolean) {
    }

    override fun onDismiss() {
    }
}
