/*
 * Stores reading history in the history DAO, and reuses ArticleRepository3 to page through and
 * search the articles kept in the local text table.
 */
package com.sellara.polly.repo;

import com.sellara.polly.App;
import com.sellara.polly.entity.Article;
import com.sellara.polly.entity.History;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HistoryRepository {
    public static final HistoryRepository INSTANCE = new HistoryRepository();

    private HistoryRepository() {
    }

    public final void saveHistory(@NotNull History history) {
        Intrinsics.checkNotNullParameter(history, "history");
        App.Companion.getDatabase().getHistoryDao().insert(history);
    }

    @NotNull
    public final List<Article> getHistoryArticles(int pageIndex) {
        // The list comes from the text table, not the history table, through
        // ArticleRepository3.getArticles.
        return ArticleRepository3.INSTANCE.getArticles(pageIndex);
    }

    public final int countHistory(int articleId) {
        return App.Companion.getDatabase().getHistoryDao().count(articleId);
    }

    public final void clearHistory() {
        App.Companion.getDatabase().getHistoryDao().clear();
        // Stored texts are cleared along with the history, so a later getText with isRefresh false
        // fetches from the network again.
        App.Companion.getDatabase().getTextDao().clear();
    }

    @NotNull
    public final List<Article> searchHistoryArticles(int pageIndex, @Nullable String keyword) {
        return ArticleRepository3.INSTANCE.searchArticles(pageIndex, keyword);
    }
}
