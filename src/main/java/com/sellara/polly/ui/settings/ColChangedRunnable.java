/*
 * Stateless shared task that posts a new ColChangedEvent on the default EventBus each time it
 * runs.
 */
package com.sellara.polly.ui.settings;

import com.sellara.polly.dto.event.ColChangedEvent;

import org.greenrobot.eventbus.EventBus;

final class ColChangedRunnable implements Runnable {
    public static final ColChangedRunnable INSTANCE = new ColChangedRunnable();

    @Override
    public final void run() {
        EventBus.getDefault().post(new ColChangedEvent());
    }
}
