/*
 * Deferred loader: when invoked, it returns the article list result from the fragment's sort-mode
 * repository's loadArticles unchanged. Where it runs is left to the caller.
 */
package com.sellara.polly.ui.favorite;

import com.sellara.polly.dto.DataResult;
import com.sellara.polly.entity.Article;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

final class FavoriteListLoader extends kotlin.jvm.internal.Lambda<DataResult<ArrayList<Article>>> implements kotlin.jvm.functions.Function0<DataResult<ArrayList<Article>>> {

    final FavoriteFragment fragment;

    @Override
    @NotNull
    public final DataResult<ArrayList<Article>> invoke() {
        return FavoriteFragment.getSortMode(this.fragment).loadArticles();
    }


    FavoriteListLoader(FavoriteFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
