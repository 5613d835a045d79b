/*
 * One-argument view callback that checks the view for null and then calls the fragment's
 * restoreItemAnimator, making no other use of the view.
 */
package com.sellara.polly.ui.favorite;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import org.jetbrains.annotations.NotNull;

final class FavoriteRetryHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {

    final FavoriteFragment fragment;

    @Override
    public kotlin.Unit invoke(Object view) {
        onRetryClick((View) view);
        return kotlin.Unit.INSTANCE;
    }

    public final void onRetryClick(@NotNull View it) {
        // A null view throws here, so restoreItemAnimator is not called.
        Intrinsics.checkParameterIsNotNull(it, "it");
        FavoriteFragment.restoreItemAnimator(fragment);
    }


    FavoriteRetryHandler(FavoriteFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
