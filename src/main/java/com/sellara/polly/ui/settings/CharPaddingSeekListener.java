/*
 * Stores the char padding value from the panel's seek bar in Settings, then updates the panel's
 * label and passes the value to the panel's optional callback.
 */
package com.sellara.polly.ui.settings;

import android.widget.SeekBar;

import com.sellara.polly.tasks.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class CharPaddingSeekListener extends ReadSettingsPanel.SimpleSeekBarListener {
    final ReadSettingsPanel panel;

    CharPaddingSeekListener(ReadSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
        // Changes not made by the user, such as setProgress calls, are ignored, so they neither
        // write Settings nor fire the callback.
        if (!fromUser) return;
        Settings.INSTANCE.setCharPadding(progress);
        panel.getCharPaddingLabel().setText("\u5b57\u8fb9\u8ddd\uff1a" + progress);
        Function1<Integer, Unit> charPaddingCallback = panel.getCharPaddingCallback();
        if (charPaddingCallback != null) {
            charPaddingCallback.invoke(progress);
        }
    }
}
