/*
 * Runnable that replaces every stored feed with the feed list returned by a successful
 * registration. AccountRepository.register runs it inside one database transaction, so the clear
 * and insert apply as one. The result's data must be a LoginResult.
 */
package com.sellara.polly.repo;

import com.sellara.polly.App;
import com.sellara.polly.dto.DataResult;
import com.sellara.polly.dto.LoginResult;

final class RegisterFeedSyncTask implements Runnable {
    final DataResult $result;

    RegisterFeedSyncTask(DataResult result) {
        this.$result = result;
    }

    @Override
    public final void run() {
        App.Companion.getDatabase().getFeedDao().clear();
        App.Companion.getDatabase().getFeedDao().insertAll(((LoginResult) this.$result.getData()).getFeedList());
    }
}
