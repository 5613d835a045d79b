/*
 * Singleton that loads article pages from the server and merges them with local data before
 * returning them. Each fetch method sends a one-feed or all-subscribed-feeds query through
 * UiHelper.executeDataResult2 together with pageSize. On success it first copies reading progress
 * from stored History rows onto the returned articles. It then merges the server's per-feed
 * last-article ids into the local FeedLastArticle table. The all-feeds variants read subscribed
 * ids from the local feed table, so they see only feeds that are stored locally. The $default
 * helpers put zero in place of each argument whose bit is set in n.
 */
package com.sellara.polly.repo;

import androidx.lifecycle.LiveData;

import com.sellara.polly.App;
import com.sellara.polly.api.ArticleApi;
import com.sellara.polly.dto.ArticleSequenceResult;
import com.sellara.polly.dto.MultiFeedQueryVm;
import com.sellara.polly.dto.SingleFeedQueryVm;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.entity.Article;
import com.sellara.polly.entity.FeedLastArticle;
import com.sellara.polly.entity.History;
import com.sellara.polly.tasks.ApiManager;
import com.sellara.polly.tasks.UiHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ArticleRepository {
    @NotNull public static final ArticleRepository INSTANCE;
    /**
     * Assigned once in the static block from ApiManager and shared by all fetch methods.
     */
    private static ArticleApi articleApi;

    static {
        INSTANCE = new ArticleRepository();
        articleApi = ApiManager.INSTANCE.getArticle2();
    }

    private ArticleRepository() {
    }

    /**
     * 1 while the feed is stored locally, that is subscribed, and 0 otherwise.
     */
    @NotNull public final LiveData<Integer> observeSubscribedCount(int feedId) {
        return FeedRepository.INSTANCE.observeCountById(feedId);
    }

    /**
     * Bits in n: feedId 1, articleId 2, pageSize 4. The last argument is ignored here.
     */
    @NotNull public static DataResult2 fetchOldArticles$default(ArticleRepository $receiver,
            int feedId, long articleId, int pageSize, int n, Object object) {
        // Example: n = 4 calls fetchOldArticles with pageSize 0 whatever was passed.
        if ((n & 4) != 0) pageSize = 0;
        return $receiver.fetchOldArticles(feedId, articleId, pageSize);
    }

    @NotNull public final DataResult2<ArticleSequenceResult> fetchOldArticles(int feedId, long articleId, int pageSize) {
        // pageSize goes to executeDataResult2 and is not part of the request body, which carries
        // only feedId and articleId.
        DataResult2 result = UiHelper.INSTANCE.executeDataResult2(ArticleRepository.articleApi.listOld(new SingleFeedQueryVm(feedId, articleId)), pageSize);
        if (result.getSucceeded()) {
            Object data = result.getData();
            if (data == null) throw new NullPointerException();

            // Both steps change the returned ArticleSequenceResult in place, so the caller gets
            // articles carrying local percentages and last-article items already merged.
            applyHistoryPercentage((ArticleSequenceResult) data);
            updateFeedLastArticles((ArticleSequenceResult) result.getData());
        }
        return result;
    }

    @NotNull public static DataResult2 fetchNewArticles$default(ArticleRepository $receiver,
            int feedId, long minFlagId, int pageSize, int n, Object object) {
        // Bits: feedId 1, minFlagId 2, pageSize 4. Example: n = 6 fetches with minFlagId 0 and
        // pageSize 0.
        if ((n & 2) != 0) minFlagId = 0;
        if ((n & 4) != 0) pageSize = 0;
        return $receiver.fetchNewArticles(feedId, minFlagId, pageSize);
    }

    @NotNull public final DataResult2<ArticleSequenceResult> fetchNewArticles(int feedId, long minFlagId, int pageSize) {
        DataResult2 result = UiHelper.INSTANCE.executeDataResult2(ArticleRepository.articleApi.listNewest(new SingleFeedQueryVm(feedId, minFlagId)), pageSize);
        if (result.getSucceeded()) {
            Object data = result.getData();
            if (data == null) throw new NullPointerException();

            applyHistoryPercentage((ArticleSequenceResult) data);
            updateFeedLastArticles((ArticleSequenceResult) result.getData());
        }
        return result;
    }

    @NotNull public static DataResult2 fetchOldAll$default(ArticleRepository $receiver, int articleId, int pageSize, int n, Object object) {
        if ((n & 2) != 0) pageSize = 0;
        return $receiver.fetchOldAll(articleId, pageSize);
    }

    @NotNull public final DataResult2<ArticleSequenceResult> fetchOldAll(int articleId, int pageSize) {
        // Only feeds stored locally are queried. With no stored feeds the list sent is empty.
        List<Integer> subscribedIds = App.Companion.getDatabase().getFeedDao().getFeedIds();
        DataResult2 result = UiHelper.INSTANCE.executeDataResult2(ArticleRepository.articleApi.listAllOld(new MultiFeedQueryVm(subscribedIds, articleId)), pageSize);
        if (result.getSucceeded()) {
            Object data = result.getData();
            if (data == null) throw new NullPointerException();

            applyHistoryPercentage((ArticleSequenceResult) data);
            updateFeedLastArticles((ArticleSequenceResult) result.getData());
        }
        return result;
    }

    @NotNull public static DataResult2 fetchNewAll$default(ArticleRepository $receiver, int articleId, int pageSize, int n, Object object) {
        // Bits: articleId 1, pageSize 2. Example: n = 3 sends articleId 0 and pageSize 0.
        if ((n & 1) != 0) articleId = 0;
        if ((n & 2) != 0) pageSize = 0;
        return $receiver.fetchNewAll(articleId, pageSize);
    }

    @NotNull public final DataResult2<ArticleSequenceResult> fetchNewAll(int articleId, int pageSize) {
        List<Integer> subscribedIds = App.Companion.getDatabase().getFeedDao().getFeedIds();
        DataResult2 result = UiHelper.INSTANCE.executeDataResult2(ArticleRepository.articleApi.listAllNewest(new MultiFeedQueryVm(subscribedIds, articleId)), pageSize);
        if (result.getSucceeded()) {
            Object data = result.getData();
            if (data == null) throw new NullPointerException();

            applyHistoryPercentage((ArticleSequenceResult) data);
            updateFeedLastArticles((ArticleSequenceResult) result.getData());
        }
        return result;
    }

    /**
     * Merges the server's last-article ids without moving any stored feed backwards. For each
     * stored row, the incoming item with the same feedId is raised to the stored articleId when
     * the stored one is larger, and then the incoming list is written. Example: stored feed 3 at
     * 120 with incoming 100 writes 120, while incoming 150 writes 150.
     */
    private final void updateFeedLastArticles(ArticleSequenceResult articleSequenceResult) {
        // An empty incoming list returns before any database read or write.
        if (articleSequenceResult.getFeedLastArticles().size() == 0) {
            return;
        }
        ArrayList newFeedLastArticles = articleSequenceResult.getFeedLastArticles();
        Iterator<FeedLastArticle> iterator = App.Companion.getDatabase().getFeedLastArticleDao().getAllFeedLastArticles().iterator();

        while (iterator.hasNext()) {
            FeedLastArticle current = (FeedLastArticle) iterator.next();
            FeedLastArticle item = findMatchingFeedLastArticle(newFeedLastArticles, current);
            if (item != null) {
                if (item.getArticleId() < current.getArticleId()) {
                    item.setArticleId(current.getArticleId());
                }
            }
        }
        // Writes the adjusted incoming items, including feeds that had no stored row yet.
        App.Companion.getDatabase().getFeedLastArticleDao().insertAll(newFeedLastArticles);
    }


    /**
     * Linear search that returns the first item with the same feedId, or null. When the incoming
     * list repeats a feedId, only its first entry is ever adjusted.
     */
    private final FeedLastArticle findMatchingFeedLastArticle(ArrayList<FeedLastArticle> arrayList, FeedLastArticle feedLastArticle) {
        for (FeedLastArticle item : arrayList) {
            if (item.getFeedId() == feedLastArticle.getFeedId()) {
                return item;
            }
        }
        return null;
    }


    /**
     * Loads the History rows for the range given by the page's min and max in one query. Each
     * article then takes the percentage of a history row with the same article id; if several
     * match, the last one wins. Articles with no matching row keep the percentage they arrived
     * with.
     */
    private final void applyHistoryPercentage(ArticleSequenceResult articleSequenceResult) {
        List<History> histories = App.Companion.getDatabase().getHistoryDao().getHistories(articleSequenceResult.getMin(), articleSequenceResult.getMax());
        for (Article article : articleSequenceResult.getData()) {
            for (History history : histories) {
                if (history.getArticleId() == article.getId()) {
                    article.setPercentage(history.getPercentage());
                }
            }
        }
    }
}
