/*
 * Article click callback for the favorites list: invoke casts its two arguments to a View and an
 * Article, and onArticleClick hands both to the fragment's openArticleFromView.
 */
package com.sellara.polly.ui.favorite;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.sellara.polly.entity.Article;

import org.jetbrains.annotations.NotNull;

final class FavoriteArticleClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<Object, Object, kotlin.Unit> {

    final FavoriteFragment fragment;

    @Override
    public kotlin.Unit invoke(Object view, Object article) {
        // Arguments must be a View then an Article, or the casts throw ClassCastException; null
        // arguments pass the casts but fail the checks in onArticleClick.
        onArticleClick((View) view, (Article) article);
        return kotlin.Unit.INSTANCE;
    }

    public final void onArticleClick(@NotNull View view, @NotNull Article article) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(article, "article");
        FavoriteFragment.openArticleFromView(fragment, view, article);
    }


    FavoriteArticleClickHandler(FavoriteFragment fragment) {
        super(2);
        this.fragment = fragment;
    }
}
