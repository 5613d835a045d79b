/*
 * Stores the letter spacing from the panel's seek bar in Settings, then updates the matching label
 * and passes the value to the panel's optional callback.
 */
package com.sellara.polly.ui.settings;

import android.widget.SeekBar;

import com.sellara.polly.tasks.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class LetterSpacingSeekListener extends ReadSettingsPanel.SimpleSeekBarListener {
    final ReadSettingsPanel panel;

    LetterSpacingSeekListener(ReadSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
        // Changes not made by the user, such as setProgress calls, are skipped, so they neither
        // write Settings nor invoke the callback.
        if (!fromUser) return;

        Settings.INSTANCE.setLetterSpacing(progress);
        panel.getLetterSpacingLabel().setText("\u5b57\u95f4\u8ddd\uff1a" + progress);
        Function1<Integer, Unit> letterSpacingCallback = panel.getLetterSpacingCallback();
        if (letterSpacingCallback != null) {
            letterSpacingCallback.invoke(progress);
        }
    }
}
