package com.sellara.polly.tasks;

import com.sellara.polly.App;

public final class CacheCleaner {
    public static final CacheCleaner INSTANCE = new CacheCleaner();

    public final boolean clearCache() {
        Settings.INSTANCE.setReadAllMinArticleId(0L);
        a.a.a.c_2.a(App.Companion.getApplication()).a();
        return true;
    }

    private CacheCleaner() {
    }
}
