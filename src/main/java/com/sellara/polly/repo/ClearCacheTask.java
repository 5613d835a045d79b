/*
 * Runnable that empties the feed, history, feed-last-article and text tables of the AppDb it was
 * given. AccountRepository.logout runs it inside runInTransaction, so the four clears commit
 * together.
 */
package com.sellara.polly.repo;

import com.sellara.polly.db.AppDb;

final class ClearCacheTask implements Runnable {
    final AppDb $db;

    ClearCacheTask(AppDb db) {
        this.$db = db;
    }

    @Override
    public final void run() {
        this.$db.getFeedDao().clear();
        this.$db.getHistoryDao().clear();
        this.$db.getFeedLastArticleDao().clear();
        this.$db.getTextDao().clear();
    }
}
