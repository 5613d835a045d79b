/*
 * Resets the stored read-all article marker through Settings, which saves 0 as -1, then clears
 * Glide's disk cache; Glide requires that call off the main thread.
 */
package com.sellara.polly.tasks;

import com.bumptech.glide.Glide;
import com.sellara.polly.App;

public final class CacheCleaner {
    public static final CacheCleaner INSTANCE = new CacheCleaner();

    public final boolean clearCache() {
        Settings.INSTANCE.setReadAllMinArticleId(0L);
        Glide.get(App.Companion.getApplication()).clearDiskCache();
        return true;
    }

    private CacheCleaner() {
    }
}
