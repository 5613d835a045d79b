/*
 * Replaces every stored feed with the list held by a DataResult. syncFeeds runs it inside
 * runInTransaction after checking that the data is not null.
 */
package com.sellara.polly.repo;

import com.sellara.polly.dto.DataResult;

import java.util.List;

final class FeedSaveTask implements Runnable {
    final DataResult result;

    @Override
    public final void run() {
        FeedRepository.getDao(FeedRepository.INSTANCE).clear();
        FeedRepository.getDao(FeedRepository.INSTANCE).insertAll((List) this.result.getData());
    }

    FeedSaveTask(DataResult result) {
        this.result = result;
    }
}
