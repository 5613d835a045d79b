/*
 * Replaces every row of the feed table with the list in a Retrofit response body.
 * syncSubscriptions runs it inside runInTransaction after checking that the response succeeded and
 * has a body; a null body here throws NullPointerException.
 */
package com.sellara.polly.repo;

import com.sellara.polly.App;
import com.sellara.polly.db.FeedDao;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Response;

final class SubscriptionSaveTask implements Runnable {
    final Response response;

    @Override
    public final void run() {
        App.Companion.getDatabase().getFeedDao().clear();
        FeedDao feedDao = App.Companion.getDatabase().getFeedDao();
        Object body = this.response.body();
        if (body == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkNotNullExpressionValue(body, "result.body()!!");
        feedDao.insertAll((List) body);
    }

    SubscriptionSaveTask(Response response) {
        this.response = response;
    }
}
