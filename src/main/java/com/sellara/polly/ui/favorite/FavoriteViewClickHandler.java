/*
 * One-argument view callback that passes the clicked view to the fragment's openLastArticle after
 * a null check.
 */
package com.sellara.polly.ui.favorite;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import org.jetbrains.annotations.NotNull;

final class FavoriteViewClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {

    final FavoriteFragment fragment;

    @Override
    public kotlin.Unit invoke(Object view) {
        // Any argument that is not a View throws ClassCastException at this cast.
        onViewClick((View) view);
        return kotlin.Unit.INSTANCE;
    }

    public final void onViewClick(@NotNull View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        FavoriteFragment.openLastArticle(fragment, it);
    }


    FavoriteViewClickHandler(FavoriteFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
