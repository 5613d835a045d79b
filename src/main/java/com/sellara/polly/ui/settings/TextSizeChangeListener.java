/*
 * Sets the text size list preference's summary to the name TextSize gives for the new value, then
 * accepts the change.
 */
package com.sellara.polly.ui.settings;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.sellara.polly.dto.TextSize;

final class TextSizeChangeListener implements Preference.OnPreferenceChangeListener {
    final ListPreference listPreference;

    TextSizeChangeListener(ListPreference listPreference) {
        this.listPreference = listPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The value must be numeric text, e.g. "1" becomes 1; anything else throws
        // NumberFormatException.
        this.listPreference.setSummary(TextSize.Companion.name(Integer.parseInt(newValue.toString())));
        return true;
    }
}
