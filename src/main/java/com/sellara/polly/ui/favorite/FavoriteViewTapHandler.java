/*
 * One-argument view callback that forwards the tapped view to the fragment's handleViewTap once it
 * passes a null check.
 */
package com.sellara.polly.ui.favorite;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import org.jetbrains.annotations.NotNull;

final class FavoriteViewTapHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {

    final FavoriteFragment fragment;

    @Override
    public kotlin.Unit invoke(Object view) {
        // invoke casts its untyped argument, so anything but a View throws ClassCastException.
        handleViewTap((View) view);
        return kotlin.Unit.INSTANCE;
    }

    public final void handleViewTap(@NotNull View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        FavoriteFragment.handleViewTap(fragment, it);
    }


    FavoriteViewTapHandler(FavoriteFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
