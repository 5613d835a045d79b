/*
 * Handles clicks on the update preference in two phases: once the fragment's isFontsLoaded flag is
 * true, which UpdateResultRunnable sets when a newer version is found, a click opens the app store
 * page; otherwise it shows a checking status and starts UpdateCheckRunnable on the fragment's
 * executor.
 */
package com.sellara.polly.ui.settings;

import androidx.preference.Preference;

import com.sellara.polly.tasks.MarketLauncher;

final class UpdateClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;
    final Preference preference;

    UpdateClickListener(SettingsFragment settingsFragment, Preference preference) {
        this.fragment = settingsFragment;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (SettingsFragment.isFontsLoaded(this.fragment)) {
            MarketLauncher.openMarket("com.sellara.polly", "");
        } else {
            this.preference.setSummary("正在检查更新");
            SettingsFragment.getExecutor(this.fragment).execute(new UpdateCheckRunnable(this));
        }
        return true;
    }
}
