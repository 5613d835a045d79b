/*
 * Deferred loader for the next favorites page: invoke asks the fragment's sort-mode repository for
 * articles before the captured article's favorite time and returns that result unchanged.
 */
package com.sellara.polly.ui.favorite;

import kotlin.jvm.internal.Intrinsics;
import com.sellara.polly.dto.DataResult;
import com.sellara.polly.entity.Article;
import com.sellara.polly.repo.ArticleRepository2;

import java.util.ArrayList;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

final class FavoriteTimeLoader extends kotlin.jvm.internal.Lambda<DataResult<ArrayList<Article>>> implements kotlin.jvm.functions.Function0<DataResult<ArrayList<Article>>> {

    final FavoriteFragment fragment;
    final Article article;

    @Override
    @NotNull
    public final DataResult<ArrayList<Article>> invoke() {
        ArticleRepository2 repository = FavoriteFragment.getSortMode(this.fragment);
        Date favoriteTime = this.article.getFavoriteTime();
        // Without a favorite time there is no point to load from, so an article lacking one makes
        // this throw NullPointerException instead of loading.
        if (favoriteTime == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return repository.loadArticlesBefore(favoriteTime);
    }


    FavoriteTimeLoader(FavoriteFragment fragment, Article article) {
        super(0);
        this.fragment = fragment;
        this.article = article;
    }
}
