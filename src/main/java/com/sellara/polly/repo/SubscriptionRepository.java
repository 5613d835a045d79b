/*
 * Fetches subjects and public feed lists from ExploreApi, and marks each returned feed that is
 * already in the local feed table by calling setHas(true). syncSubscriptions seeds the feed table
 * from initFeed, stores the list through SubscriptionSaveTask inside runInTransaction and posts a
 * SubscriptionEvent. The load and search methods run through UiHelper and pass their results to
 * the marking helpers. These helpers change the feeds in place and return the same result object.
 */
package com.sellara.polly.repo;

import com.sellara.polly.App;
import com.sellara.polly.api.ExploreApi;
import com.sellara.polly.dto.Subject;
import com.sellara.polly.dto.event.SubscriptionEvent;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.dto.x.Page;
import com.sellara.polly.dto.x.PagedResultX;
import com.sellara.polly.entity.Feed;
import com.sellara.polly.tasks.ApiManager;
import com.sellara.polly.tasks.UiHelper;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public final class SubscriptionRepository {
    public final static SubscriptionRepository INSTANCE = new SubscriptionRepository();

    @NotNull
    private final static ExploreApi api = ApiManager.INSTANCE.getExplore2();

    private SubscriptionRepository() {
    }

    @NotNull
    public final DataResult2<ArrayList<Subject>> getSubscribedSubjects() {
        return UiHelper.executeDataResult2$default(UiHelper.INSTANCE, api.listAllSubjects(), 0, 2, null);
    }


    public final void syncSubscriptions() {
        try {
            List<Integer> list = App.Companion.getDatabase().getFeedDao().getFeedIds();
            // Seeding happens only while the local feed table is empty; once any feed exists, this
            // returns without sending a request.
            if (!list.isEmpty())
                return;
            Response result = api.initFeed().execute();
            Intrinsics.checkNotNullExpressionValue(result, "result");
            // A non-2xx response or an empty body stores nothing and posts no event.
            if (result.isSuccessful() && result.body() != null) {
                App.Companion.getDatabase().runInTransaction((Runnable) (new SubscriptionSaveTask(result)));
                EventBus.getDefault().post(new SubscriptionEvent(true, 0, null, 4, null));
            }
        } catch (Throwable e) {
            // Any exception, including one thrown inside the transaction, is printed and
            // swallowed.
            e.printStackTrace();
        }

    }

    @NotNull
    public final DataResult2<PagedResultX<Feed>> loadFeedsBySubject(int subjectId, @NotNull Page page) {
        Intrinsics.checkNotNullParameter(page, "page");
        return markSubscribedPagedFeeds(UiHelper.executeDataResult2$default(UiHelper.INSTANCE, api.listFeedsBySubject(subjectId, page), 0, 2, null));
    }

    @NotNull
    public final DataResult2<ArrayList<Feed>> searchFeeds(@NotNull String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        return markSubscribedFeeds(UiHelper.executeDataResult2$default(UiHelper.INSTANCE, api.searchFeeds(keyword), 0, 2, null));
    }

    @NotNull
    public final DataResult2<ArrayList<Feed>> loadFeeds(@NotNull Page page) {
        Intrinsics.checkNotNullParameter(page, "page");
        return markSubscribedFeeds(UiHelper.executeDataResult2$default(UiHelper.INSTANCE, api.listFeeds(page), 0, 2, null));
    }

    @NotNull
    public final DataResult2<ArrayList<Feed>> loadFirstFeedPage(int pageIndex) {
        // Passes the page index on to loadFeeds, so this result is marked like any other page.
        return loadFeeds(new Page(20, pageIndex));
    }

    private final DataResult2<ArrayList<Feed>> markSubscribedFeeds(DataResult2<ArrayList<Feed>> dataResult2) {
        // A failed, data-less or empty result is returned untouched, and so is any result when no
        // feeds are stored locally.
        if (!dataResult2.getSucceeded() || dataResult2.getData() == null || dataResult2.getData().isEmpty())
            return dataResult2;
        List<Integer> list = App.Companion.getDatabase().getFeedDao().getFeedIds();
        if (list.isEmpty())
            return dataResult2;

        // For each local id, the page is scanned from the start and only the first feed with that
        // id is marked. For example, with local ids 5 and 9 and page ids 2, 5 and 7, only feed 5
        // gets has set.
        for (Number feedId : list) {
            int id = feedId.intValue();
            Iterator<Feed> iterator = dataResult2.getData().iterator();

            Feed source;
            while (true) {
                if (!iterator.hasNext()) {
                    source = null;
                    break;
                }
                Feed feed = iterator.next();
                if (feed.getId() == id) {
                    source = feed;
                    break;
                }
            }

            if (source != null)
                source.setHas(true);
        }
        return dataResult2;
    }

    private final DataResult2<PagedResultX<Feed>> markSubscribedPagedFeeds(DataResult2<PagedResultX<Feed>> dataResult2) {
        // This check uses the count field, not the list; a non-zero count with a null list throws
        // NullPointerException below.
        if (!dataResult2.getSucceeded() || dataResult2.getData() == null || dataResult2.getData().getCount() == 0)
            return dataResult2;
        List<Integer> list = App.Companion.getDatabase().getFeedDao().getFeedIds();
        if (list.isEmpty())
            return dataResult2;
        for (Number feedId : list) {
            int id = feedId.intValue();
            // The page list is read again for every local id and then searched the same way as in
            // markSubscribedFeeds.
            Iterable<Feed> feeds = dataResult2.getData().getData();
            if (feeds == null) {
                Intrinsics.throwNpe();
            }
            Iterator<Feed> iterator = feeds.iterator();

            Feed source;
            while (true) {
                if (!iterator.hasNext()) {
                    source = null;
                    break;
                }
                Feed feed = iterator.next();
                if (feed.getId() == id) {
                    source = feed;
                    break;
                }
            }
            if (source != null)
                source.setHas(true);
        }
        return dataResult2;
    }
}
