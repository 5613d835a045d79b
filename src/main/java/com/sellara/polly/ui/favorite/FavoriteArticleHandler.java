/*
 * One-argument callback that receives an Article and passes it to the fragment's loadMore.
 */
package com.sellara.polly.ui.favorite;

import kotlin.jvm.internal.Intrinsics;
import com.sellara.polly.entity.Article;

import org.jetbrains.annotations.NotNull;

final class FavoriteArticleHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {

    final FavoriteFragment fragment;

    @Override
    public kotlin.Unit invoke(Object article) {
        onArticleSelected((Article) article);
        return kotlin.Unit.INSTANCE;
    }

    public final void onArticleSelected(@NotNull Article it) {
        // A null argument throws here, so loadMore is never reached with null.
        Intrinsics.checkParameterIsNotNull(it, "it");
        FavoriteFragment.loadMore(fragment, it);
    }


    FavoriteArticleHandler(FavoriteFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
