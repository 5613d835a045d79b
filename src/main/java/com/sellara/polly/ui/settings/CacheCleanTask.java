/*
 * Clears the cache on whatever thread runs it. It then posts a CacheCleanSuccessTask to the
 * fragment's UI handler, which shows the result message there.
 */
package com.sellara.polly.ui.settings;

import com.sellara.polly.tasks.CacheCleaner;

final class CacheCleanTask implements Runnable {
    final CacheCleanClickListener clickListener;

    CacheCleanTask(CacheCleanClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        CacheCleaner.INSTANCE.clearCache();
        SettingsFragment.getUiHandler(clickListener.fragment).post(new CacheCleanSuccessTask(this));
    }
}
