/*
 * Handles a theme preference change: unless night mode is on, it schedules a ThemeChangedEvent
 * post on the fragment's UI handler 200 ms later; in every case it sets the summary to the theme
 * label and accepts the value.
 */
package com.sellara.polly.ui.settings;

import androidx.preference.Preference;

import com.sellara.polly.tasks.Settings;

import kotlin.jvm.internal.Intrinsics;

final class ThemeChangeListener implements Preference.OnPreferenceChangeListener {
    final SettingsFragment fragment;
    final Preference themePreference;

    ThemeChangeListener(SettingsFragment settingsFragment, Preference preference) {
        this.fragment = settingsFragment;
        this.themePreference = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        if (!Settings.INSTANCE.getNightMode()) {
            SettingsFragment.getUiHandler(this.fragment).postDelayed(ThemeChangedRunnable.INSTANCE, 200);
        }
        Preference theme = this.themePreference;
        Intrinsics.checkExpressionValueIsNotNull(theme, "theme");
        // Unlike the column listener, the raw string value goes to getThemeLabel without being
        // parsed.
        theme.setSummary(SettingsFragment.getThemeLabel(this.fragment, newValue.toString()));
        return true;
    }
}
