/*
 * Stateless shared task that posts a fresh ThemeChangedEvent to the default EventBus each time it
 * runs, as scheduled by ThemeChangeListener.
 */
package com.sellara.polly.ui.settings;

import com.sellara.polly.dto.event.ThemeChangedEvent;

import org.greenrobot.eventbus.EventBus;

final class ThemeChangedRunnable implements Runnable {
    public static final ThemeChangedRunnable INSTANCE = new ThemeChangedRunnable();

    @Override
    public final void run() {
        EventBus.getDefault().post(new ThemeChangedEvent());
    }
}
