/*
 * When the preference is clicked, asks the fragment to show its font dialog if it is ready, and
 * returns true to mark the click as handled.
 */
package com.sellara.polly.ui.settings;

import androidx.preference.Preference;

final class SettingsItemClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    SettingsItemClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        SettingsFragment.showFontDialogIfReady(fragment);
        return true;
    }
}
