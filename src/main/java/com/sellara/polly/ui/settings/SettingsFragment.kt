/*
 * Builds the settings screen from the preferences resource, fills each entry's summary from the
 * current values and attaches a click or change listener to each entry. The listeners and font
 * helpers are separate classes, and the companion accessors give them the fragment's executor,
 * handler, formatters and font state. Font names are requested through UiHelper.runAsync with
 * FontListSupplier and FontListConsumer. Until setFontNames supplies a list, fontNames stays null
 * and the font dialog does nothing.
 */
package com.sellara.polly.ui.settings

import com.sellara.polly.ui.settings.MarketClickListener.INSTANCE as MarketClickListener
import com.sellara.polly.ui.settings.ClearUpdateCountListener.INSTANCE as ClearUpdateCountListener
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.sellara.polly.App.Companion as AppCompanion
import com.sellara.polly.R
import com.sellara.polly.dto.TextSize.Companion as TextSizeNames
import com.sellara.polly.repo.VersionChecker.INSTANCE as VersionChecker
import com.sellara.polly.tasks.Settings.INSTANCE as Settings
import com.sellara.polly.tasks.UiHelper.INSTANCE as UiHelper
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SettingsFragment : PreferenceFragmentCompat() {
    /**
     * Helpers get this pool through getExecutor, while loadFontsAsync passes the app executor
     * instead.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * The no-argument constructor ties this handler to the looper of the thread that builds the
     * fragment, and loadFontsAsync passes it to runAsync.
     */
    private val uiHandler = Handler()
    private var fontsLoaded = false
    private var fontMode = VersionChecker
    private lateinit var fontPreference: Preference
    /**
     * Null until setFontNames supplies a list, and showFontDialog returns early while it is null.
     */
    private var fontNames: Array<String>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // PreferenceFragmentCompat's onCreate has already called onCreatePreferences, so
        // fontPreference is set before font loading starts.
        loadFontsAsync()
    }

    @SuppressLint("InflateParams")
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        // Each key looked up here must exist in R.xml.preferences, because the result is used
        // without a null check.
        val clearCache = findPreference("clear_cache") as Preference
        clearCache.onPreferenceClickListener = CacheCleanClickListener(this)

        val textSize = findPreference("list_text_size") as ListPreference
        val textSizeValue = textSize.value
        // The stored value is parsed as an Int, so the list_text_size entry values must be integer
        // strings, and a non-numeric value throws NumberFormatException.
        textSize.summary = TextSizeNames.nameString(textSizeValue.toInt())
        textSize.onPreferenceChangeListener = TextSizeChangeListener(textSize)

        val checkUpdate = findPreference("check_update") as Preference
        checkUpdate.summary = "当前版本 v 6.7"
        checkUpdate.onPreferenceClickListener = UpdateClickListener(this, checkUpdate)

        // 评分
        val evaluate = findPreference("evaluate")
        evaluate.onPreferenceClickListener = MarketClickListener

        // 关于
        val about = findPreference("about")
        about.onPreferenceClickListener = AboutClickListener(about)

        // 主题
        val theme = findPreference("theme")
        theme.summary = formatThemeSummary(Settings.theme)
        theme.onPreferenceChangeListener = ThemeChangeListener(this, theme)
        // 列数
        val col = findPreference("col")
        col.summary = formatColumnSummary(Settings.column)
        col.onPreferenceChangeListener = ColChangeListener(this, col)

        // 状态栏
        val statusBar = findPreference("status_bar")
        statusBar.onPreferenceChangeListener = StatusBarChangeListener(this)

        // 阅读设置
        val readSettings = findPreference("read_settings")
        readSettings.onPreferenceClickListener = ReadSettingsClickListener(this)

        // 全部已读显示
        val readAll = findPreference("show_read_all")
        readAll.onPreferenceChangeListener = ShowReadAllListener.instance

        // 发现显示
        val explore = findPreference("show_explore")
        explore.onPreferenceChangeListener = ShowExploreListener.instance

        // 更新数显示
        val showUpdateCount = findPreference("show_clear_update_count")
        showUpdateCount.onPreferenceChangeListener = ClearUpdateCountListener

        // 字体处理
        fontPreference = findPreference("font")
        setSummaryText(Settings.font, fontPreference)
        fontPreference.onPreferenceClickListener = SettingsItemClickListener(this)
    } // onCreatePreferences

    /**
     * Returns the base names of files in the fonts folder at the root of external storage whose
     * names contain .ttf. A missing folder, a null listing or an empty folder each give an empty
     * list. The test is a substring match: Roboto.ttf becomes Roboto, and a.ttf.bak is kept as
     * a.ttf because nameWithoutExtension drops only the last extension.
     */
    private fun listFontFiles(): ArrayList<String> {
        val external = Environment.getExternalStorageDirectory()
        val fontsFolder = external.absolutePath + "/fonts"

        val folder = File(fontsFolder)
        if (!folder.exists())
            return ArrayList(1)

        val files = folder.listFiles()
        if (files == null || files.isEmpty())
            return ArrayList(1)

        val nameList = ArrayList<String>(files.size)
        for (file in files) {
            val name = file.name
            if (name.contains(".ttf"))
                nameList.add(file.nameWithoutExtension)
        }

        return nameList
    }

    private fun loadFontsAsync() {
        UiHelper.runAsync(AppCompanion.getExecutor(), uiHandler, FontListSupplier(this), FontListConsumer(this), 0)
    }

    private fun showFontDialog() {
        // show dialog

        val fonts = fontNames
        if (fonts == null)
            return

        // set default to select
        var selectedIndex = fonts.indexOf(Settings.font)
        // If the saved font is not in the list, index 0 is checked and Settings.font is
        // overwritten with default before the dialog opens.
        if (selectedIndex == -1) {
            // change to use default
            selectedIndex = 0
            Settings.font = "default"
        }

        // context!! requires the fragment to be attached when this runs.
        AlertDialog.Builder(context!!)
            .setSingleChoiceItems(fonts, selectedIndex, FontPickerClickListener(this, fonts))
            .setTitle(R.string.choose_font)
            .setNeutralButton(R.string.help, FontHelpClickListener(this))
            .show()
    }

    private fun setSummaryText(name: String, preference: Preference) {
        preference.summary = name
    }

    /**
     * Maps the column setting to a label: -1 and 0 give the two automatic strings, and any other
     * value is shown as a count, so 3 becomes 3 列.
     */
    private fun formatColumnSummary(column: Int): String {
        return when (column) {
            -1 -> resources.getString(R.string.auto_sin)
            0 -> resources.getString(R.string.auto)
            else -> column.toString() + " 列"
        }
    }

    /**
     * Finds the theme in the entry-values array and returns the entry name at the same index, so
     * the two arrays must be parallel: with values [a, b] and names [A, B], theme b gives B. The
     * theme must be one of the values, because index -1 would throw.
     */
    private fun formatThemeSummary(theme: String): String {
        val themeValues = resources.getStringArray(R.array.pref_entry_values_theme)
        val index = themeValues.indexOf(theme)
        val themeNames = resources.getStringArray(R.array.pref_entries_theme)
        return themeNames[index]
    }

    // The Java helpers of this screen reach its members through these.
    companion object {
        @JvmStatic fun getExecutor(fragment: SettingsFragment) = fragment.executor
        @JvmStatic fun getUiHandler(fragment: SettingsFragment) = fragment.uiHandler
        @JvmStatic fun getColumnLabel(fragment: SettingsFragment, column: Int) = fragment.formatColumnSummary(column)
        @JvmStatic fun getThemeLabel(fragment: SettingsFragment, theme: String) = fragment.formatThemeSummary(theme)
        @JvmStatic fun getFontFiles(fragment: SettingsFragment) = fragment.listFontFiles()
        @JvmStatic fun setFontNames(fragment: SettingsFragment, names: Array<String>?) { fragment.fontNames = names }
        @JvmStatic fun getFontPreference(fragment: SettingsFragment) = fragment.fontPreference
        /**
         * Goes straight to showFontDialog, whose null check on fontNames is the only readiness
         * test.
         */
        @JvmStatic fun showFontDialogIfReady(fragment: SettingsFragment) = fragment.showFontDialog()
        @JvmStatic fun isFontsLoaded(fragment: SettingsFragment) = fragment.fontsLoaded
        @JvmStatic fun setFontsLoaded(fragment: SettingsFragment, loaded: Boolean) { fragment.fontsLoaded = loaded }
        @JvmStatic fun getFontMode(fragment: SettingsFragment) = fragment.fontMode
    }
}
