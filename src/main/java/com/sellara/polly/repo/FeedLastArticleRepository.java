/*
 * Keeps the newest article records for the subscribed feeds and asks the server how many newer
 * articles exist. syncLastArticles sends the local feed ids to FeedUpdateApi and stores the list
 * that comes back. getLastCounts sends the stored records back to the server and returns its
 * counts. Both block the calling thread on Retrofit execute, and both print and swallow any
 * exception.
 */
package com.sellara.polly.repo;

import com.sellara.polly.App;
import com.sellara.polly.api.FeedUpdateApi;
import com.sellara.polly.db.FeedLastArticleDao;
import com.sellara.polly.dto.FeedLastCount;
import com.sellara.polly.entity.FeedLastArticle;
import com.sellara.polly.tasks.ApiManager;

import retrofit2.Response;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class FeedLastArticleRepository {
    private final static FeedLastArticleDao dao = App.Companion.getDatabase().getFeedLastArticleDao();
    private final static FeedUpdateApi api = ApiManager.INSTANCE.getFeed2();

    public final static FeedLastArticleRepository INSTANCE = new FeedLastArticleRepository();

    private FeedLastArticleRepository() {
    }

    public final void syncLastArticles() {
        List<Integer> list = App.Companion.getDatabase().getFeedDao().getFeedIds();
        // No subscribed feeds means no request and no change to the stored rows.
        if (list.isEmpty())
            return;
        try {
            Response result = api.newestArticles(list).execute();
            Intrinsics.checkNotNullExpressionValue(result, "result");
            // A non-2xx response or an empty body leaves the existing rows untouched.
            if (!result.isSuccessful()) {
                return;
            }
            if (result.body() == null) {
                return;
            }

            Object body = result.body();
            if (body == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkNotNullExpressionValue(body, "result.body()!!");
            List articles = (List) body;
            App.Companion.getDatabase().getFeedLastArticleDao().insertAll(articles);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Nullable
    public final List<FeedLastCount> getLastCounts() {
        List<FeedLastArticle> list = dao.getAllFeedLastArticlesWithFeed();
        // Returns an empty list, not null, when nothing is stored. Null is returned only when the
        // request fails or gets a non-2xx reply.
        if (list.isEmpty())
            return CollectionsKt.emptyList();
        try {
            Response result = api.updateCount(list).execute();
            Intrinsics.checkNotNullExpressionValue(result, "result");
            if (result.isSuccessful()) {
                return (List) result.body();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
