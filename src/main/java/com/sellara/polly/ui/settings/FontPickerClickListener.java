/*
 * Handles a pick in the font list dialog. The index which selects from fontNames, so the dialog's
 * items must be in the same order as that array.
 */
package com.sellara.polly.ui.settings;

import android.content.DialogInterface;

import com.sellara.polly.tasks.Settings;

final class FontPickerClickListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;
    final String[] fontNames;

    FontPickerClickListener(SettingsFragment fragment, String[] fontNames) {
        this.fragment = fragment;
        this.fontNames = fontNames;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The name is written to Settings and to the preference summary before the dialog is
        // cancelled.
        Settings.INSTANCE.setFont(fontNames[which]);
        SettingsFragment.getFontPreference(fragment).setSummary(fontNames[which]);
        dialog.cancel();
    }
}
