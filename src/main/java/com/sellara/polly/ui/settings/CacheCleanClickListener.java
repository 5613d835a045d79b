/*
 * When the preference is clicked, a CacheCleanTask goes to the fragment's executor so the clearing
 * runs there and not in the click handler. Returning true marks the click as handled.
 */
package com.sellara.polly.ui.settings;

import androidx.preference.Preference;

final class CacheCleanClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    CacheCleanClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference it) {
        SettingsFragment.getExecutor(fragment).execute(new CacheCleanTask(this));
        return true;
    }
}
