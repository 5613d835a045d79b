/*
 * Stateless shared task that asks FeedLastArticleRepository to sync its last articles each time it
 * runs.
 */
package com.sellara.polly.ui.subscription;

import com.sellara.polly.repo.FeedLastArticleRepository;

final class CacheSyncRunnable implements Runnable {
    public static final CacheSyncRunnable INSTANCE = new CacheSyncRunnable();

    @Override
    public final void run() {
        FeedLastArticleRepository.INSTANCE.syncLastArticles();
    }
}
