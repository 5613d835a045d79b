/*
 * Inserts the given article list through the app database's history DAO in a single call when run.
 */
package com.sellara.polly.ui.article;

import com.sellara.polly.App;

import java.util.ArrayList;

final class CacheArticlesRunnable implements Runnable {
    final ArrayList articles;

    @Override
    public final void run() {
        App.Companion.getDatabase().getHistoryDao().insert(this.articles);
    }

    CacheArticlesRunnable(ArrayList arrayList) {
        this.articles = arrayList;
    }
}
