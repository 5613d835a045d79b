/*
 * Drives the reading settings view. It reads text size, line height, letter spacing, char padding
 * and background color from Settings and shows them on four label and seek bar pairs and a color
 * list. It also attaches listeners that write changes back to Settings. Each seek listener calls
 * back into the panel for its label and optional callback, so the views are assigned before any
 * listener is attached. The color options are one static list shared by every panel, which is why
 * construction clears all checked flags before marking the stored color.
 */
package com.sellara.polly.ui.settings;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.R;
import com.sellara.polly.tasks.Settings;
import com.sellara.polly.ui.common.colordisc.ColorAdapter;
import com.sellara.polly.ui.common.colordisc.ColorItem;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReadSettingsPanel {
    /**
     * Static holder for the shared color list and for the helper that unchecks every option in it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Root of the inflated panel layout. The labels, seek bars and color list are looked up inside
     * it once, in the constructor.
     */
    @NotNull
    private final View view;
    /**
     * Each callback may be null. For a null callback, a change to that value is only written to
     * Settings and shown on its label.
     */
    @Nullable
    private final Function1<Integer, Unit> fontSizeCallback;
    @Nullable
    private final Function1<Integer, Unit> lineSpacingCallback;
    @Nullable
    private final Function1<Integer, Unit> letterSpacingCallback;
    @Nullable
    private final Function1<Integer, Unit> charPaddingCallback;
    /**
     * Handed to ColorAdapter, and invoked by resetToDefaults with the stored background color.
     */
    @Nullable
    private final Function1<Integer, Unit> colorCallback;

    /**
     * The seek listeners read this and the other label getters to update the text after a change.
     */
    @NotNull
    public final TextView getSizeLabel() {
        return sizeLabel;
    }

    @NotNull
    public final TextView getLetterSpacingLabel() {
        return letterSpacingLabel;
    }

    @NotNull
    public final TextView getLineHeightLabel() {
        return lineHeightLabel;
    }

    @NotNull
    public final TextView getCharPaddingLabel() {
        return charPaddingLabel;
    }

    /**
     * The seek listeners read these getters and invoke a callback only when it is not null.
     */
    @Nullable
    public final Function1<Integer, Unit> getFontSizeCallback() {
        return fontSizeCallback;
    }

    @Nullable
    public final Function1<Integer, Unit> getLineSpacingCallback() {
        return lineSpacingCallback;
    }

    @Nullable
    public final Function1<Integer, Unit> getLetterSpacingCallback() {
        return letterSpacingCallback;
    }

    @Nullable
    public final Function1<Integer, Unit> getCharPaddingCallback() {
        return charPaddingCallback;
    }
    /**
     * These fields come from casting findViewById results. A layout that lacks one of the ids or
     * holds another view type makes the constructor fail.
     */
    @NotNull
    private final TextView sizeLabel;
    @NotNull
    private final SeekBar sbSize;
    @NotNull
    private final TextView letterSpacingLabel;
    @NotNull
    private final SeekBar sbLetterSpacing;
    @NotNull
    private final TextView lineHeightLabel;
    @NotNull
    private final SeekBar sbLineHeight;
    @NotNull
    private final TextView charPaddingLabel;
    @NotNull
    private final SeekBar sbCharPadding;
    @NotNull
    private final RecyclerView recycler;

    /**
     * Writes fixed values to Settings: size 10, line height 45, letter spacing 4, the first color
     * option's value as background, and char padding 35. It then invokes each non-null callback in
     * order: color, size, line height, letter spacing, char padding.
     */
    public final void resetToDefaults() {
        Settings.INSTANCE.setTextSize(10);
        Settings.INSTANCE.setLineHeight(45);
        Settings.INSTANCE.setLetterSpacing(4);
        Settings.INSTANCE.setTextBgColor(Color.parseColor("#FFFFFF"));
        Settings.INSTANCE.setCharPadding(35);
        // The values passed are read back from Settings rather than taken from the literals above,
        // so the callbacks get whatever Settings holds after the set calls.
        Function1<Integer, Unit> callback = colorCallback;
        if (callback != null) callback.invoke(Settings.INSTANCE.getTextBgColor());
        callback = fontSizeCallback;
        if (callback != null) callback.invoke(Settings.INSTANCE.getTextSize());
        callback = lineSpacingCallback;
        if (callback != null) callback.invoke(Settings.INSTANCE.getLineHeight());
        callback = letterSpacingCallback;
        if (callback != null) callback.invoke(Settings.INSTANCE.getLetterSpacing());
        callback = charPaddingCallback;
        if (callback != null) callback.invoke(Settings.INSTANCE.getCharPadding());
    }

    /**
     * Base class for the four seek listeners. Only progress changes matter to them, so the start
     * and stop tracking hooks do nothing.
     */
    public abstract static class SimpleSeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onStartTrackingTouch(@Nullable SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(@Nullable SeekBar seekBar) {
        }
    }

    public static final class Companion {
        private Companion() {
        }


        @NotNull
        public final ArrayList<ColorItem> getColorOptions() {
            return colorOptions;
        }

        /**
         * Unchecks every shared option. This is needed because an earlier panel may have left one
         * checked in the static list.
         */
        public final void clearSelection() {
            for (ColorItem colorOption : getColorOptions()) {
                colorOption.setChecked(false);
            }
        }
    }
    
    /**
     * Ten fixed background colors held in one static list. Their checked flags are set and cleared
     * by each panel that is built, so all panels share that state.
     */
    @NotNull
    private static final ArrayList<ColorItem> colorOptions = 
		   CollectionsKt.arrayListOf(
			new ColorItem(Color.parseColor("#FFFFFF"), false, 2, null),
			new ColorItem(Color.parseColor("#F1ECE1"), false, 2, null),
			new ColorItem(Color.parseColor("#E5D7BD"), false, 2, null),
			new ColorItem(Color.parseColor("#DCD3C4"), false, 2, null),
			new ColorItem(Color.parseColor("#A4A4A4"), false, 2, null),
			new ColorItem(Color.parseColor("#D9C7C2"), false, 2, null),
			new ColorItem(Color.parseColor("#E2DBD2"), false, 2, null),
			new ColorItem(Color.parseColor("#DCDFCE"), false, 2, null), 
			new ColorItem(Color.parseColor("#D0DFD1"), false, 2, null), 
			new ColorItem(Color.parseColor("#C8EDCC"), false, 2, null)
		   );
	
    /**
     * Order matters here: the views are assigned before any listener is attached, and each seek
     * bar gets its progress before its listener, so the first setProgress cannot reach a listener.
     */
    public ReadSettingsPanel(@NotNull View view, @Nullable Function1<? super Integer, Unit> fontSizeCallback, @Nullable Function1<? super Integer, Unit> lineSpacingCallback, @Nullable Function1<? super Integer, Unit> letterSpacingCallback, @Nullable Function1<? super Integer, Unit> charPaddingCallback, @Nullable Function1<? super Integer, Unit> colorCallback) {
        this.view = view;
        this.fontSizeCallback = (Function1<Integer, Unit>) fontSizeCallback;
        this.lineSpacingCallback = (Function1<Integer, Unit>) lineSpacingCallback;
        this.letterSpacingCallback = (Function1<Integer, Unit>) letterSpacingCallback;
        this.charPaddingCallback = (Function1<Integer, Unit>) charPaddingCallback;
        this.colorCallback = (Function1<Integer, Unit>) colorCallback;
        View sizeView = this.view.findViewById(R.id.size);
        this.sizeLabel = (TextView) sizeView;
        View sbSizeView = this.view.findViewById(R.id.sbSize);
        this.sbSize = (SeekBar) sbSizeView;
        View letterSpacingView = this.view.findViewById(R.id.letterSpacing);
        this.letterSpacingLabel = (TextView) letterSpacingView;
        View sbLetterSpacingView = this.view.findViewById(R.id.sbLetterSpacing);
        this.sbLetterSpacing = (SeekBar) sbLetterSpacingView;
        View lineHeightView = this.view.findViewById(R.id.lineHeight);
        this.lineHeightLabel = (TextView) lineHeightView;
        View sbLineHeightView = this.view.findViewById(R.id.sbLineHeight);
        this.sbLineHeight = (SeekBar) sbLineHeightView;
        View charPaddingView = this.view.findViewById(R.id.charPadding);
        this.charPaddingLabel = (TextView) charPaddingView;
        View sbCharPaddingView = this.view.findViewById(R.id.sbCharPadding);
        this.sbCharPadding = (SeekBar) sbCharPaddingView;
        View viewRec = this.view.findViewById(R.id.recycler);
        this.recycler = (RecyclerView) viewRec;
        this.sizeLabel.setText("\u5b57\u53f7\uff1a" + Settings.INSTANCE.getTextSize());
        this.sbSize.setProgress(Settings.INSTANCE.getTextSize());
        this.sbSize.setOnSeekBarChangeListener(new FontSizeSeekListener(this));
        this.lineHeightLabel.setText("\u884c\u95f4\u8ddd\uff1a" + Settings.INSTANCE.getLineHeight());
        this.sbLineHeight.setProgress(Settings.INSTANCE.getLineHeight());
        this.sbLineHeight.setOnSeekBarChangeListener(new LineSpacingSeekListener(this));
        this.letterSpacingLabel.setText("\u5b57\u95f4\u8ddd\uff1a" + Settings.INSTANCE.getLetterSpacing());
        this.sbLetterSpacing.setProgress(Settings.INSTANCE.getLetterSpacing());
        this.sbLetterSpacing.setOnSeekBarChangeListener(new LetterSpacingSeekListener(this));
        this.charPaddingLabel.setText("\u5b57\u8fb9\u8ddd\uff1a" + Settings.INSTANCE.getCharPadding());
        this.sbCharPadding.setProgress(Settings.INSTANCE.getCharPadding());
        this.sbCharPadding.setOnSeekBarChangeListener(new CharPaddingSeekListener(this));
        // Clears any flag left by an earlier panel so that at most one option is checked after the
        // loop.
        Companion.clearSelection();
        // Mark the stored background color; falls back to the first entry.
        int j 		= 0;
        // length counts positions and only advances after an item fails to match. If the third
        // item matches, length is 2 at the break and j becomes 2.
        int length 	= 0;
        for (Iterator iterator = colorOptions.iterator(); iterator.hasNext(); ++length) {
            ColorItem it = (ColorItem) iterator.next();
            if (it.getColor() == Settings.INSTANCE.getTextBgColor()) {
                it.setChecked(true);
                j = length;
                break;
            }
        }

        // ColorAdapter gets the whole shared list, the option at j as the current one, and the
        // color callback. Scrolling to j brings that option into view.
        this.recycler.setAdapter(new ColorAdapter(colorOptions, colorOptions.get(j), this.colorCallback));
        this.recycler.scrollToPosition(j);
    }

    

    // Each set bit of the mask replaces the matching callback with null.
    public ReadSettingsPanel(View view, Function1 fontSizeCallback, Function1 lineSpacingCallback, Function1 letterSpacingCallback, Function1 charPaddingCallback, Function1 colorCallback, int defaultsMask, DefaultConstructorMarker marker) {
        // With a mask of 6 (2 + 4), the font size and line spacing callbacks are replaced with
        // null and the rest pass through. Bit 1 is not tested, so the view is passed on unchanged.
        this(view, (defaultsMask & 2) != 0 ? (Function1) null : fontSizeCallback, (defaultsMask & 4) != 0 ? (Function1) null : lineSpacingCallback, (defaultsMask & 8) != 0 ? (Function1) null : letterSpacingCallback, (defaultsMask & 16) != 0 ? (Function1) null : charPaddingCallback, (defaultsMask & 32) != 0 ? (Function1) null : colorCallback);
    }
}
