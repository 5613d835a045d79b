/*
 * Handles a change of the column preference in two ways: it schedules a ColChangedEvent post 200
 * ms later on the fragment's UI handler, and it sets the summary to the fragment's label for the
 * new column count.
 */
package com.sellara.polly.ui.settings;

import androidx.preference.Preference;

import kotlin.jvm.internal.Intrinsics;

final class ColChangeListener implements Preference.OnPreferenceChangeListener {
    final Preference colPreference;
    final SettingsFragment fragment;

    ColChangeListener(SettingsFragment settingsFragment, Preference preference) {
        this.fragment = settingsFragment;
        this.colPreference = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        SettingsFragment.getUiHandler(this.fragment).postDelayed(ColChangedRunnable.INSTANCE, 200);
        Preference col = this.colPreference;
        Intrinsics.checkExpressionValueIsNotNull(col, "col");
        // The value is parsed as text, e.g. "2" becomes 2, so non-numeric text makes parseInt
        // throw NumberFormatException.
        col.setSummary(SettingsFragment.getColumnLabel(this.fragment, Integer.parseInt(newValue.toString())));
        return true;
    }
}
