/*
 * Keeps the local feed table in step with the user's subscriptions on the server. When a user is
 * logged in, subscribe, unsubscribe and reorder calls must succeed on SubscriptionApi before the
 * local table changes; when logged out, only the local table is touched. syncFeeds replaces the
 * whole table with the server's list inside runInTransaction through FeedSaveTask, which reaches
 * the shared DAO via getDao, and then posts a SubscriptionEvent on EventBus.
 */
package com.sellara.polly.repo;

import androidx.lifecycle.LiveData;

import com.sellara.polly.App;
import com.sellara.polly.api.SubscriptionApi;
import com.sellara.polly.db.FeedDao;
import com.sellara.polly.dto.DataResult;
import com.sellara.polly.dto.MessageResult;
import com.sellara.polly.dto.SortVm;
import com.sellara.polly.dto.event.SubscriptionEvent;
import com.sellara.polly.entity.Feed;
import com.sellara.polly.tasks.ApiManager;
import com.sellara.polly.tasks.Settings;
import com.sellara.polly.tasks.UiHelper;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public final class FeedRepository {
    private final static FeedDao dao = App.Companion.getDatabase().getFeedDao();
    private final static SubscriptionApi api = ApiManager.INSTANCE.getSubscription2();

    /**
     * Guards syncFeeds so that only one subscription download runs at a time.
     */
    private static final AtomicBoolean syncing = new AtomicBoolean();
    /**
     * Set while saveFeedOrder is running, and cleared on each return path after it has been set.
     */
    private static boolean sortingFeeds;

    public static final FeedRepository INSTANCE = new FeedRepository();

    private FeedRepository() {
    }

    /**
     * Gives FeedSaveTask access to the private DAO.
     */
    public static final FeedDao getDao(FeedRepository repository) {
        return dao;
    }

    /**
     * @return the subscribed feed ids appended one after another,
     * or an empty string when there are none.
     */
    private final String getSubscribedIdsString() {
        List<Integer> list = App.Companion.getDatabase().getFeedDao().getFeedIds();
        if (list.isEmpty())
            return "";

        // The capacity is only a starting size, and the buffer grows as ids are appended; for
        // example, ids 3 and 12 produce "312".
        StringBuffer buffer = new StringBuffer(list.size());

        for (int feedId : list) {
            buffer.append(feedId);
        }

        return buffer.toString();
    }

    @NotNull
    public final LiveData<Integer> observeCountById(int feedId) {
        return dao.observeCountById(feedId);
    }


    public final void syncFeeds() {
        if (!UserSession.INSTANCE.isLoggedIn()) {
            return;
        }
        // A second caller returns at once while a sync is in flight.
        if (!syncing.compareAndSet(false, true)) {
            return;
        }

        String token = UserSession.INSTANCE.getToken();
        if (token == null) {
            Intrinsics.throwNpe();
        }
        DataResult result = UiHelper.INSTANCE.executeDataResult(api.listSubscriptions(token));
        // The flag is released as soon as the download returns and before saving, so another sync
        // can start while this one is still writing.
        syncing.set(false);
        if (!result.getSucceeded()) {
            return;
        }

        if (result.getData() == null) {
            return;
        }
        // The clear and the insert run together in one transaction through FeedSaveTask.
        App.Companion.getDatabase().runInTransaction((Runnable) (new FeedSaveTask(result)));
        EventBus.getDefault().post(new SubscriptionEvent(true, 0, null, 4, null));
    }

    @NotNull
    public final List<Feed> getFeeds() {
        return dao.getAllFeeds();
    }

    @NotNull
    public final DataResult<Boolean> saveSortOrder() {
        // When logged out, returns a failed result with the message "need log in" and sends
        // nothing.
        if (!UserSession.INSTANCE.isLoggedIn())
            return new DataResult<>(false, "need log in", null);
        String ids = getSubscribedIdsString();
        String token = UserSession.INSTANCE.getToken();
        if (token == null) {
            Intrinsics.throwNpe();
        }

        // Sends the id string with the token; the server's Boolean answer becomes the result data.
        return UiHelper.INSTANCE.executeDataResult(api.checkSubscription(ids, token));
    }

    public final boolean increaseFeedWeight(@NotNull Feed feed) {
        Intrinsics.checkNotNullParameter(feed, "feed");
        Boolean subscribed = false;
        if (UserSession.INSTANCE.isLoggedIn()) {

            try {
                String token = UserSession.INSTANCE.getToken();
                if (token == null) {
                    Intrinsics.throwNpe();
                }
                Response result = api.subscribe(feed.getId(), token).execute();
                Intrinsics.checkNotNullExpressionValue(result, "result");
                // A non-2xx response, a null body or a false answer each return before the local
                // insert, so the table does not gain a feed the server refused.
                if (!result.isSuccessful() || result.body() == null) {
                    return false;
                }
                Object body = result.body();
                if (body == null) {
                    Intrinsics.throwNpe();
                }
                subscribed = (Boolean) body;
                if (!subscribed) {
                    return false;
                }
            } catch (Exception e) {
                // A network or conversion error reports failure and leaves the local table
                // unchanged.
                return false;
            }
        }


        // The new feed goes after all the others: with no rows its weight is 1, and with a current
        // maximum of 4 it becomes 5.
        Integer maxWeight = dao.getMaxWeight();
        feed.setWeight(maxWeight == null ? 1 : maxWeight + 1);
        dao.insert(feed);
        // Done after each successful local change, here and in removeFeed.
        Settings.INSTANCE.setReadAllMinArticleId(0L);
        return true;
    }

    public final boolean removeFeed(int feedId) {
        if (UserSession.INSTANCE.isLoggedIn()) {

            try {
                String token = UserSession.INSTANCE.getToken();
                if (token == null) {
                    Intrinsics.throwNpe();
                }
                Response feed = api.unsubscribe(feedId, token).execute();
                Intrinsics.checkNotNullExpressionValue(feed, "result");
                if (!feed.isSuccessful() || feed.body() == null) {
                    return false;
                }
                Object body = feed.body();
                if (body == null) {
                    Intrinsics.throwNpe();
                }
                Boolean subscribed = (Boolean) body;
                if (!subscribed) {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
        // Reached only when logged out, or when the server confirmed the unsubscribe with true.
        dao.deleteById(feedId);
        Settings.INSTANCE.setReadAllMinArticleId(0L);
        return true;
    }


    public final boolean saveFeedOrder(@NotNull List<Feed> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Rejects an overlapping call instead of queuing it.
        if (sortingFeeds) {
            return false;
        }
        sortingFeeds = true;

        if (UserSession.INSTANCE.isLoggedIn()) {
            ArrayList<SortVm> itemList = new ArrayList<>();
            for (Feed feed : list) {
                itemList.add(new SortVm(feed.getId(), feed.getWeight()));
            }

            String token = UserSession.INSTANCE.getToken();
            if (token == null) {
                Intrinsics.throwNpe();
            }
            MessageResult result = UiHelper.INSTANCE.executeMessageResult(api.sortSubscriptions(token, itemList));
            if (!result.getSucceeded()) {
                // The flag is cleared on failure too, so a later call can retry.
                sortingFeeds = false;
                return false;
            }
        }

        // The list is written back as given, with the weights the caller set.
        dao.insertAll(list);
        sortingFeeds = false;
        return true;
    }
}
