/*
 * Posts each change of the show_explore switch as an IconSwitchEvent with id -2, which
 * SubscriptionFragment treats as its trailing moreFeed tile.
 */
package com.sellara.polly.ui.settings

import androidx.preference.Preference
import com.sellara.polly.dto.event.IconSwitchEvent
import org.greenrobot.eventbus.EventBus

class ShowExploreListener : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        val eventBus = EventBus.getDefault()
        eventBus.post(IconSwitchEvent(-2, newValue as Boolean))
        // Returning true lets the preference store the new value.
        return true
    }

    companion object {
        val instance = ShowExploreListener()
    }

}
