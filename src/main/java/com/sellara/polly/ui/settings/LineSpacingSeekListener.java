/*
 * Stores the line spacing from the panel's seek bar in Settings as the line height, then updates
 * the label and passes the value to the optional callback.
 */
package com.sellara.polly.ui.settings;

import android.widget.SeekBar;

import com.sellara.polly.tasks.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class LineSpacingSeekListener extends ReadSettingsPanel.SimpleSeekBarListener {
    final ReadSettingsPanel panel;

    LineSpacingSeekListener(ReadSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
        // Changes not made by the user, such as setProgress calls, are skipped, so they neither
        // write Settings nor fire the callback.
        if (!fromUser) return;
        Settings.INSTANCE.setLineHeight(progress);
        panel.getLineHeightLabel().setText("\u884c\u95f4\u8ddd\uff1a" + progress);
        Function1<Integer, Unit> lineSpacingCallback = panel.getLineSpacingCallback();
        if (lineSpacingCallback != null) {
            lineSpacingCallback.invoke(progress);
        }
    }
}
