/*
 * Serves article text and article lists from the local database first and the network second, and
 * hands the like, unlike and liked-check calls to ArticleRepository2. getText reads the text DAO
 * unless a refresh is asked for. On a miss it fetches through TextApi with the session token, and
 * it writes each successful result back into the same DAO. getArticles and searchArticles then
 * page through that DAO without any network call.
 */
package com.sellara.polly.repo;

import com.sellara.polly.App;
import com.sellara.polly.api.TextApi;
import com.sellara.polly.dto.TextCount;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.dto.x.MessageResultX;
import com.sellara.polly.dto.x.Page;
import com.sellara.polly.entity.Article;
import com.sellara.polly.entity.History;
import com.sellara.polly.entity.Text;
import com.sellara.polly.tasks.ApiManager;
import com.sellara.polly.tasks.UiHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ArticleRepository3 {
    public static final ArticleRepository3 INSTANCE = new ArticleRepository3();
    private final static TextApi api = ApiManager.INSTANCE.getText2();

    private ArticleRepository3() {
    }

    @NotNull
    public final DataResult2<Text> getText(int articleId, boolean isRefresh) {
        // With isRefresh false, a stored Text is returned and no request is sent. A refresh always
        // goes to the network and replaces the stored copy on success.
        if (!isRefresh) {
            Text saveLocal = App.Companion.getDatabase().getTextDao().getById(articleId);
            if (saveLocal != null)
                return DataResult2.Companion.success(saveLocal);
        }


        DataResult2 result = UiHelper.executeDataResult2$default(UiHelper.INSTANCE, api.getText(articleId, UserSession.INSTANCE.getToken()), 0, 2, null);
        if (result.getSucceeded()) {
            Object data = result.getData();
            // A succeeded result is expected to carry data; a null here throws
            // NullPointerException before anything is inserted.
            if (data == null) {
                Intrinsics.throwNpe();
            }
            App.Companion.getDatabase().getTextDao().insert((Text) data);
        }
        return result;
    }


    @NotNull
    public final MessageResultX deleteArticle(int articleId) {
        // Delegates to ArticleRepository2.unlikeArticle; nothing is removed from the local text
        // table here.
        return ArticleRepository2.INSTANCE.unlikeArticle(articleId);
    }


    @NotNull
    public final DataResult2<TextCount> getTextCount(int articleId) {
        return UiHelper.executeDataResult2$default(UiHelper.INSTANCE, api.getTextCount(articleId), 0, 2, null);
    }


    @Nullable
    public final History getHistory(int articleId) {
        return App.Companion.getDatabase().getHistoryDao().getById(articleId);
    }


    @NotNull
    public final DataResult2<Boolean> isFavorite(int text) {
        return ArticleRepository2.INSTANCE.checkLiked(text);
    }

    @NotNull
    public final List<Article> getArticles(int pageIndex) {
        Page page = new Page(0, pageIndex, 1, null);

        return App.Companion.getDatabase().getTextDao().getPage(page.getSize(), page.getOffset());
    }

    @NotNull
    public final List<Article> searchArticles(int pageIndex, @Nullable String keyword) {
        // A null or whitespace-only keyword returns the same list as getArticles for that page.
        if (keyword == null || StringsKt.isBlank(keyword))
            return getArticles(pageIndex);
        Page page = new Page(0, pageIndex, 1, null);
        // The keyword is wrapped in percent signs on both sides, so "cat" reaches searchPage as
        // "%cat%".
        return App.Companion.getDatabase().getTextDao().searchPage(page.getSize(), page.getOffset(), "%" + keyword + "%");
    }


    @NotNull
    public final MessageResultX likeArticle(int articleId) {
        return ArticleRepository2.INSTANCE.likeArticle(articleId);
    }
}
