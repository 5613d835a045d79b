/*
 * Stores the font size from the panel's seek bar in Settings, then updates the panel's size label
 * and passes the value to the panel's optional callback.
 */
package com.sellara.polly.ui.settings;

import android.widget.SeekBar;

import com.sellara.polly.tasks.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class FontSizeSeekListener extends ReadSettingsPanel.SimpleSeekBarListener {
    final ReadSettingsPanel panel;

    FontSizeSeekListener(ReadSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
        // Changes not made by the user, such as setProgress calls, are skipped, so they neither
        // write Settings nor fire the callback.
        if (!fromUser) return;
        Settings.INSTANCE.setTextSize(progress);
        panel.getSizeLabel().setText("\u5b57\u53f7\uff1a" + progress);
        Function1<Integer, Unit> fontSizeCallback = panel.getFontSizeCallback();
        if (fontSizeCallback != null) {
            fontSizeCallback.invoke(progress);
        }
    }
}
