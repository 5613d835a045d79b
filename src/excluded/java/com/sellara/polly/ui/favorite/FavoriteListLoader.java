package com.sellara.polly.ui.favorite;

import com.sellara.polly.dto.DataResult;
import com.sellara.polly.entity.Article;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Loads the favourite articles from the fragment's repository with no anchor, unlike
 * FavoriteTimeLoader.
 */
final class FavoriteListLoader extends b.d.b.j<DataResult<ArrayList<Article>>> implements b.d.a.a_2<DataResult<ArrayList<Article>>> {

    final FavoriteFragment fragment;

    @Override
    @NotNull
    public final DataResult<ArrayList<Article>> b() {
        return FavoriteFragment.getSortMode(this.fragment).loadArticles();
    }


    FavoriteListLoader(FavoriteFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
