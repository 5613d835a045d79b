/*
 * Posts each change of its preference to the default EventBus as a show_clear_update_count Event
 * carrying the new value. Returning true lets the preference keep that value.
 */
package com.sellara.polly.ui.settings;

import androidx.preference.Preference;

import com.sellara.polly.dto.event.Event;

import org.greenrobot.eventbus.EventBus;

final class ClearUpdateCountListener implements Preference.OnPreferenceChangeListener {
    public static final ClearUpdateCountListener INSTANCE = new ClearUpdateCountListener();

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        EventBus.getDefault().post(new Event("show_clear_update_count", newValue));
        return true;
    }
}
