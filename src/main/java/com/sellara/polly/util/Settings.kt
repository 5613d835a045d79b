/*
 * Reads the app's display preferences from the default SharedPreferences, with a fixed default for
 * each key that was never written. init must run once before any property is read, because every
 * accessor goes through the lateinit preferences. Only textSize can be written. It stores the
 * enum's ordinal as a string, and both text-size getters turn the stored string back into a
 * TextSize through TextSize.convert.
 */
package com.sellara.polly.util

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.sellara.polly.dto.TextSize
import com.sellara.polly.dto.TextSize.Companion as TextSizeCompanion

object Settings {
    private const val TEXT_SIZE = "text_size"
    private const val LIST_TEXT_SIZE = "list_text_size"
    private const val CHANGE_LINK_COLOR = "change_link_color"
    private const val SHOW_LINK_UNDER_LINE = "show_link_under_line"
    private const val SHOW_LINK_IMG_BORDER = "show_link_img_border"
    private const val SHOW_UPDATE_COUNT = "show_update_count"
    private const val SHOW_MY_SUB_ANIM = "show_my_sub_anim"
    private const val SHOW_BIG_PIC_IN_ALL = "show_big_pic_in_all"

    /**
     * Set by init; reading any property before that throws UninitializedPropertyAccessException.
     */
    private lateinit var preferences: SharedPreferences

    fun init(context: Context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    var textSize: TextSize
        get() {
            // An unset key reads as "1", the same string the setter writes for ordinal 1.
            val string = preferences.getString(TEXT_SIZE, "1")!!
            return TextSizeCompanion.convert(string)
        }
        set(value) {
            // apply writes to disk asynchronously, but the next get sees the new value at once.
            preferences.edit().putString(TEXT_SIZE, value.ordinal.toString()).apply()
        }

    val listTextSize: TextSize
        get() {
            // Defaults to "0", unlike textSize, and has no setter here.
            val string = preferences.getString(LIST_TEXT_SIZE, "0")!!
            return TextSizeCompanion.convert(string)
        }

    /**
     * Link color changing, image borders and update counts default to on. Underline, subscription
     * animation and big pictures default to off.
     */
    val changeLinkColor: Boolean
        get() = preferences.getBoolean(CHANGE_LINK_COLOR, true)

    val showLinkUnderLine: Boolean
        get() = preferences.getBoolean(SHOW_LINK_UNDER_LINE, false)

    val showLinkImgBorder: Boolean
        get() = preferences.getBoolean(SHOW_LINK_IMG_BORDER, true)

    val showUpdateCount: Boolean
        get() = preferences.getBoolean(SHOW_UPDATE_COUNT, true)

    val showMySubAnim: Boolean
        get() = preferences.getBoolean(SHOW_MY_SUB_ANIM, false)

    val showBigPicInAll: Boolean
        get() = preferences.getBoolean(SHOW_BIG_PIC_IN_ALL, false)
}
