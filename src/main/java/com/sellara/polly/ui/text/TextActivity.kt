/*
 * Base reading screen for one article. onCreate reads the Article from the intent, picks the
 * accent, background and text colours, and adds the text fragment, which it keeps as listener. It
 * then lets the subclass bind views, colour its bars and set up its toolbar. When dictionary
 * lookup is enabled, the text-selection menu gets an extra entry. That entry opens a bottom sheet
 * and fetches a translation of the first word of the selection through the app executor. newIntent
 * picks the toolbar or bottom-bar subclass.
 */
package com.sellara.polly.ui.text


import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.ActionMode
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.sellara.polly.App.Companion as AppCompanion
import com.sellara.polly.R
import com.sellara.polly.ui.text.TextFragment.Companion as TextFragmentFactory
import com.sellara.polly.dto.Color2
import com.sellara.polly.entity.Article
import com.sellara.polly.tasks.Settings.INSTANCE as Settings
import com.sellara.polly.tasks.UiHelper.INSTANCE as UiHelper
import com.sellara.polly.ui.translate.TranslationPanel
import com.google.android.material.bottomsheet.BottomSheetDialog

abstract class TextActivity : AppCompatActivity(), TextActionListener {

    lateinit var article: Article
    @get:JvmName("getColor2")
    lateinit var color: Color2
    lateinit var bgColor: Color2
    lateinit var textColor: Color2
    private var selectedText: String? = null
    override fun setSelectedText(selectedText: String?) {
        this.selectedText = selectedText
    }
    /**
     * These settings are read once, when the activity object is constructed, so a later change
     * only affects screens opened afterwards.
     */
    @get:JvmName("isThemeColorsEnabled")
    val useThemeColors: Boolean = Settings.nightMode
    @get:JvmName("isPageTurnEnabled")
    val pageTurnEnabled: Boolean = Settings.statusBar
    private val dictionaryEnabled: Boolean = Settings.useDefDic
    lateinit var listener: TextActionHandler
    lateinit var rootContainer: View
    /**
     * Created with no looper argument, so it belongs to the constructing thread. It is passed to
     * UiHelper.runAsync with the app executor for the translation lookup.
     */
    private val handler = Handler()

    abstract fun getLayoutId(): Int
    abstract fun setupToolbar()
    abstract fun updateColors()
    abstract fun bindViews()
    /**
     * The default reads bgColor, so a call without an argument is only valid after initColors.
     * onCreate keeps that order.
     */
    abstract fun setBarColor(color: Color2 = bgColor)

    /**
     * bindViews and the rootContainer lookup both need the layout set by setContentView.
     */
    private fun initViews() {
        this.bindViews()
        this.rootContainer = findViewById(R.id.rootContainer)
    }


    private fun readArticleExtra(): Boolean {
        // A missing "article" extra makes this return false, and onCreate then finishes before any
        // lateinit field is set.
        val extra = intent.getSerializableExtra("article") as Article?
        if (extra != null) {
            this.article = extra
            return true
        }
        return false
    }

    private fun initColors() {
        // With theme colours the accent comes from the theme. Otherwise it comes from
        // article.color, which must be non-null here or the !! throws.
        if (useThemeColors) {
            this.color = Color2(UiHelper.getPrimaryColor(this))
            this.bgColor = Color2(this.resources.getColor(R.color.background))
            this.textColor = Color2("#B7B7B7")
        } else {
            this.color = Color2(this.article.color!!)
            this.bgColor = Color2(Settings.textBgColor)
            this.textColor = Color2("#3b3b3b")
        }
    }

    private fun initToolbar() {
        setupToolbar()
    }

    private fun applyBackground() {
        rootContainer.setBackgroundColor(bgColor.color)
        updateColors()
    }

    private fun showDictionary() {
        val text = this.selectedText ?: return
        if (text.isBlank()) return
        // Takes the first run of up to 30 characters: a word character followed by word characters
        // or hyphens. For example, "  well-known facts" gives "well-known", while a selection of
        // only "--" has no match and nothing is shown.
        val word = Regex("\\w[\\w-]{0,29}").find(text)?.value
        if (word == null || word.isBlank()) return
        // The sheet is shown before the lookup starts. TranslationCallback receives the panel
        // built on the sheet's view.
        val dialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.dic, null)
        val panel = TranslationPanel(view)
        dialog.setContentView(view)
        dialog.show()
        UiHelper.runAsync(
            AppCompanion.getExecutor(), handler,
            TranslationFetcher(word),
            TranslationCallback(this, panel), 0
        )
    }

    override fun onActionModeStarted(mode: ActionMode) {
        if (dictionaryEnabled) {
            // showDictionary later reads selectedText, which only setSelectedText assigns.
            listener.getSelectedText()
            val item = mode.menu.add("词典")
            item.setOnMenuItemClickListener(ActionModeMenuListener(this, mode))
        }
        super.onActionModeStarted(mode)
    }



    override fun onBackPressed() {
        // The fragment is told before the activity finishes.
        listener.onFinish()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!readArticleExtra()) {
            finish()
            return
        }
        setContentView(getLayoutId())
        initColors()
        // The fragment takes the colours, so initColors must come first.
        listener = TextFragmentFactory.newInstance(article, color, bgColor, textColor)
        // commitNow runs the add right away instead of scheduling it. The fragment is added under
        // the tag "ITextFragment".
        supportFragmentManager.beginTransaction().add(R.id.container, listener as Fragment, "ITextFragment").commitNow()
        initViews()
        setBarColor()
        applyBackground()
        initToolbar()
        // Locks the screen to whatever orientation it had when the activity was created.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

    }



    companion object IntentFactory {
        // ActionModeMenuListener opens the dictionary through this.
        @JvmStatic
        fun showDictionaryFor(activity: TextActivity) = activity.showDictionary()

        /**
         * softToolbar defaults to Settings.useTopActionBar. true opens TextToolbarActivity and
         * false opens TextBottomBarActivity. Both intents carry the same "article" and "next"
         * extras, and "next" may be null.
         */
        fun newIntent(
            context: Context, article: Article,
            list: ArrayList<Article>? = null, softToolbar: Boolean = Settings.useTopActionBar
        ): Intent = if (softToolbar) Intent(context, TextToolbarActivity::class.java)
            .apply {
                putExtra("article", article)
                putExtra("next", list)
            } else Intent(context, TextBottomBarActivity::class.java)
            .apply {
                putExtra("article", article)
                putExtra("next", list)
            }
    }
}
