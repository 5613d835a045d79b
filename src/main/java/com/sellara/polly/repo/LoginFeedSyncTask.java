/*
 * Runnable that replaces every stored feed with the feed list of a successful login result.
 * AccountRepository.login runs it inside a database transaction so the clear and insert apply as
 * one. The result's data must be a LoginResult, or the cast fails.
 */
package com.sellara.polly.repo;

import com.sellara.polly.App;
import com.sellara.polly.dto.DataResult;
import com.sellara.polly.dto.LoginResult;

final class LoginFeedSyncTask implements Runnable {
    final DataResult $result;

    LoginFeedSyncTask(DataResult result) {
        this.$result = result;
    }

    @Override
    public final void run() {
        App.Companion.getDatabase().getFeedDao().clear();
        App.Companion.getDatabase().getFeedDao().insertAll(((LoginResult) this.$result.getData()).getFeedList());
    }
}
