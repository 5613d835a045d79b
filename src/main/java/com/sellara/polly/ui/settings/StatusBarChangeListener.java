/*
 * On any change of the status bar preference, schedules StatusBarChangedRunnable on the fragment's
 * UI handler 200 ms later and accepts the new value without reading it.
 */
package com.sellara.polly.ui.settings;

import androidx.preference.Preference;

final class StatusBarChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;

    StatusBarChangeListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsFragment.getUiHandler(this.fragment).postDelayed(StatusBarChangedRunnable.INSTANCE, 200);
        return true;
    }
}
