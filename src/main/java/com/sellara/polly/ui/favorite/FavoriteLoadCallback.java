/*
 * Handles a page of favorites. onFavoritesLoaded returns early if the fragment or its activity is
 * gone. Otherwise it clears the loading flag, then either appends the articles or shows the empty
 * state. It acts on the data only while the last entry of the fragment's item list is a
 * LoadMoreViewHolder.LoadState footer.
 */
package com.sellara.polly.ui.favorite;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import android.app.Activity;

import com.sellara.polly.dto.DataResult;
import com.sellara.polly.entity.Article;
import com.sellara.polly.ui.common.LoadMoreViewHolder;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

final class FavoriteLoadCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {

    final FavoriteFragment fragment;

    @Override
    public kotlin.Unit invoke(Object result) {
        onFavoritesLoaded((DataResult) result);
        return kotlin.Unit.INSTANCE;
    }

    public final void onFavoritesLoaded(@NotNull DataResult<ArrayList<Article>> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        if (fragment.isDetached() || fragment.getActivity() == null) {
            return;
        }
        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        if (!activity.isDestroyed()) {
            // Loading is cleared before the data checks, so a null result or a missing footer
            // still lets the fragment start another load.
            fragment.setLoading(false);
            if (it.getData() == null) {
                return;
            }

            // CollectionsKt.last throws NoSuchElementException on an empty list, so the item list
            // must hold at least one entry, the footer, when this runs.
            Object last = CollectionsKt.last(FavoriteFragment.getItems(this.fragment));
            if (!(last instanceof LoadMoreViewHolder.LoadState)) {
                return;
            }

            // Example: three articles go to appendItems; zero articles runs showEmptyState
            // instead.
            if (it.getData().size() != 0) {
                FavoriteFragment.appendItems(this.fragment, it.getData());
            } else {
                FavoriteFragment.showEmptyState(this.fragment);
            }
        }
    }


    FavoriteLoadCallback(FavoriteFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
