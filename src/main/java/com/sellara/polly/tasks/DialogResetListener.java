/*
 * Dialog click handler that restores the given ReadSettingsPanel to its defaults when the button
 * it is attached to is pressed.
 */
package com.sellara.polly.tasks;

import android.content.DialogInterface;

import com.sellara.polly.ui.settings.ReadSettingsPanel;

final class DialogResetListener implements DialogInterface.OnClickListener {

    final ReadSettingsPanel panel;

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        panel.resetToDefaults();
    }

    DialogResetListener(ReadSettingsPanel panel) {
        this.panel = panel;
    }
}
