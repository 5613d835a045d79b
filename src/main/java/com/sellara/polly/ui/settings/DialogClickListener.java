/*
 * Dialog button handler that calls resetToDefaults on the owning ReadSettingsPanel, whichever
 * dialog or button triggered it.
 */
package com.sellara.polly.ui.settings;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {
    final ReadSettingsPanel owner;

    DialogClickListener(ReadSettingsPanel readSettingsPanel) {
        this.owner = readSettingsPanel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.resetToDefaults();
    }
}
