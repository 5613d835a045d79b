/*
 * Reads and writes the app's user preferences in the default SharedPreferences, with one accessor
 * per key and the fallback default given at each read. init must run before any accessor: until it
 * does, the preferences field is null and every read or write throws
 * UninitializedPropertyAccessException. The theme is stored as a name; getThemeStyle turns it into
 * a style resource and getThemeNoActionBar maps that style to its no-action-bar twin. Writers use
 * apply, so the in-memory value changes at once and the disk write happens in the background.
 */
package com.sellara.polly.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.preference.PreferenceManager;

import com.sellara.polly.R;
import com.sellara.polly.dto.TextSize;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class Settings {
    /**
     * Null until init; static, so one preferences object serves the whole process.
     */
    private static SharedPreferences preferences;
    public static final Settings INSTANCE = new Settings();

    private Settings() {
    }

    /**
     * Goes through getThemeStyle, so the stored name decides the result; any style without a
     * listed twin, including the default AppTheme, maps to AppTheme_NoActionBar.
     */
    public final int getThemeNoActionBar() {
        int style;
        switch (this.getThemeStyle()) {
            // These case labels need the R.style fields to be compile-time constants.
            case R.style.AppTheme_Black:
                style = R.style.AppTheme_Black_NoActionBar;
                break;
            case R.style.AppTheme_Blue:
                style = R.style.AppTheme_Blue_NoActionBar;
                break;
            case R.style.AppTheme_Cyan:
                style = R.style.AppTheme_Cyan_NoActionBar;
                break;
            case R.style.AppTheme_Gray:
                style = R.style.AppTheme_Gray_NoActionBar;
                break;
            case R.style.AppTheme_KuAnLv:
                style = R.style.AppTheme_KuAnLv_NoActionBar;
                break;
            case R.style.AppTheme_Orange:
                style = R.style.AppTheme_Orange_NoActionBar;
                break;
            case R.style.AppTheme_Pink:
                style = R.style.AppTheme_Pink_NoActionBar;
                break;
            case R.style.AppTheme_Purple:
                style = R.style.AppTheme_Purple_NoActionBar;
                break;
            case R.style.AppTheme_RedPink:
                style = R.style.AppTheme_RedPink_NoActionBar;
                break;
            default:
                style = R.style.AppTheme_NoActionBar;
        }

        return style;
    }

    /**
     * Every accessor copies the field to a local first and throws if init has not run; the second
     * argument of getBoolean is returned only when the key is absent, and a key stored with
     * another type makes SharedPreferences throw ClassCastException.
     */
    public final boolean getUseDefDic() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("use_def_dic", true);
    }

    public final boolean getUseTopActionBar() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("use_top_action_bar", true);
    }

    /**
     * True on a fresh install until setFirstTimeBoot(false) is stored.
     */
    public final boolean isFirstTimeBoot() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("is_first_time_boot", true);
    }

    /**
     * Paired with setNightMode under the same key; off when never set.
     */
    public final boolean getNightMode() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("night_mode", false);
    }

    /**
     * Stores one less than the given id, so readers of read_all_min_article_id get value - 1;
     * CacheCleaner passes 0, which stores -1.
     */
    public final void setReadAllMinArticleId(long value) {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        prefs.edit().putLong("read_all_min_article_id", value - 1L).apply();
    }

    public final boolean getChangeLinkColor() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("change_link_color", true);
    }

    /**
     * Paired with setCharPadding; 35 until a value is written.
     */
    public final int getCharPadding() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getInt("char_padding", 35);
    }

    /**
     * The column count is saved as a string, so it is parsed here; a stored value that is not a
     * decimal integer throws NumberFormatException, and an absent key gives 0.
     */
    public final int getColumn() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        String column = prefs.getString("col", "0");
        Intrinsics.checkExpressionValueIsNotNull(column, "preferences.getString(\"col\", \"0\")");
        return Integer.parseInt(column);
    }

    public final void setLineHeight(int value) {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        prefs.edit().putInt("line_height", value).apply();
    }

    public final void setTextBgColor(int value) {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        prefs.edit().putInt("text_bg_color", value).apply();
    }

    /**
     * Writes the key getTextSize reads, text_size_2, so both stay in step.
     */
    public final void setTextSize(int value) {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        prefs.edit().putInt("text_size_2", value).apply();
    }

    /**
     * Paired with setLetterSpacing; 4 until a value is written.
     */
    public final int getLetterSpacing() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getInt("letter_spacing", 4);
    }

    /**
     * Paired with setLineHeight; 45 until a value is written.
     */
    public final int getLineHeight() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getInt("line_height", 45);
    }

    /**
     * Stored as a string, default "2", and turned into a TextSize by TextSize.Companion.convert; a
     * null from getString throws NullPointerException before conversion.
     */
    @NotNull
    public final TextSize getListTextSize() {
        TextSize.Companion companion = TextSize.Companion;
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        String size = prefs.getString("list_text_size", "2");
        if (size == null) {
            Intrinsics.throwNpe();
        }

        return companion.convert(size);
    }

    public final boolean getOpenReadAll() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("open_read_all", false);
    }

    public final boolean getShowClearUpdateCount() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("show_clear_update_count", false);
    }

    public final boolean getShowExplore() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("show_explore", false);
    }

    public final boolean getShowLinkImgBorder() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("show_link_img_border", true);
    }

    public final boolean getShowLinkUnderLine() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("show_link_under_line", false);
    }

    public final boolean getShowMySubAnim() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("show_my_sub_anim", false);
    }

    public final boolean getShowNext() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("show_next", true);
    }

    public final boolean getShowReadAll() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("show_read_all", true);
    }

    public final boolean getShowUpdateCount() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("show_update_count", true);
    }

    public final boolean getStatusBar() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("status_bar", true);
    }

    /**
     * Opaque white from parseColor until setTextBgColor writes a color int.
     */
    public final int getTextBgColor() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getInt("text_bg_color", Color.parseColor("#FFFFFF"));
    }

    public final boolean getTextIndent() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("text_indent", false);
    }

    public final boolean getTextJustify() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("text_justify", false);
    }

    /**
     * 10 until setTextSize writes text_size_2.
     */
    public final int getTextSize() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getInt("text_size_2", 10);
    }

    /**
     * Maps the stored theme name to a style: "red" gives AppTheme_RedPink, while "green", the
     * default name, or any unknown name gives AppTheme. getTheme never returns null, so the string
     * switch cannot throw on it.
     */
    public final int getThemeStyle() {
        switch(this.getTheme()) {
            case "black":
                return R.style.AppTheme_Black;
            case "blue":
                return R.style.AppTheme_Blue;
            case "cyan":
                return R.style.AppTheme_Cyan;
            case "gray":
                return R.style.AppTheme_Gray;
            case "kuanlv":
                return R.style.AppTheme_KuAnLv;
            case "orange":
                return R.style.AppTheme_Orange;
            case "pink":
                return R.style.AppTheme_Pink;
            case "purple":
                return R.style.AppTheme_Purple;
            case "red":
                return R.style.AppTheme_RedPink;
            default:
                return R.style.AppTheme;
        }
    }

    /**
     * Falls back to "green" when the key is absent; a null from getString throws
     * NullPointerException instead of being returned.
     */
    @NotNull
    public final String getTheme() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        String theme = prefs.getString("theme", "green");
        if (theme == null) {
            Intrinsics.throwNpe();
        }

        return theme;
    }

    public final boolean getBackToHome() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("back_to_home", false);
    }

    /**
     * Writes the key getNightMode reads; apply saves in the background, so a process killed right
     * after may lose the write.
     */
    public final void setNightMode(boolean value) {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        prefs.edit().putBoolean("night_mode", value).apply();
    }

    public final void setCharPadding(int value) {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        prefs.edit().putInt("char_padding", value).apply();
    }

    public final void setLetterSpacing(int value) {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        prefs.edit().putInt("letter_spacing", value).apply();
    }

    public final boolean getFixTextActionBar() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("fix_text_action_bar", false);
    }

    /**
     * Falls back to "default" when absent; setFont writes the same key.
     */
    @NotNull
    public final String getFont() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        String font = prefs.getString("font", "default");
        if (font == null) {
            Intrinsics.throwNpe();
        }

        return font;
    }

    public final void setFirstTimeBoot(boolean value) {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        prefs.edit().putBoolean("is_first_time_boot", value).apply();
    }

    /**
     * Integer division by 90: a width of 400 gives 4, and any width below 90 gives 0, which
     * callers must handle.
     */
    public final int toColumnCount(int width) {
        return width / 90;
    }

    /**
     * Rejects null before touching preferences.
     */
    public final void setFont(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        prefs.edit().putString("font", value).apply();
    }

    /**
     * Must run before any other accessor; calling it again replaces the stored preferences object.
     */
    public final void init(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "PreferenceManager.getDef\u2026haredPreferences(context)");
        preferences = sharedPreferences;
    }

    public final boolean getLeftMode() {
        SharedPreferences prefs = preferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
        }

        return prefs.getBoolean("left_mode", true);
    }

    // Picks the column count whose resulting column width is closest to 120
    public final int pickColumnCount(int width) {
        // Both candidates use integer division; a width of 480 gives 4 columns of 120 (distance 0)
        // against 3 columns of 160 (distance 40), so 4 wins.
        int columnsAt100 = width / 100;
        int columnsAt140 = width / 140;
        // Float division makes a zero count give Infinity instead of throwing: for widths 100 to
        // 139 the finite 100-based count wins, and below 100 both counts are 0, so 0 is returned.
        // Ties go to the 140-based count.
        return Math.abs((float) width / (float) columnsAt100 - (float) 120) < Math.abs((float) width / (float) columnsAt140 - (float) 120) ? columnsAt100 : columnsAt140;
    }
}
