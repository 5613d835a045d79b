/*
 * Stateless shared task that posts a fresh StatusBarChangedEvent to the default EventBus on each
 * run, as scheduled by StatusBarChangeListener.
 */
package com.sellara.polly.ui.settings;

import com.sellara.polly.dto.event.StatusBarChangedEvent;

import org.greenrobot.eventbus.EventBus;

final class StatusBarChangedRunnable implements Runnable {
    public static final StatusBarChangedRunnable INSTANCE = new StatusBarChangedRunnable();

    @Override
    public final void run() {
        EventBus.getDefault().post(new StatusBarChangedEvent());
    }
}
