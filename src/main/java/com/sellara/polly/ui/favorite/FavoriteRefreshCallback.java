/*
 * Applies a refresh result. onRefreshed skips everything if the fragment or its activity is gone.
 * Otherwise it calls showNoMoreData and then, for null or empty data, shows the empty list; for
 * real data, it replaces the item list with the new articles plus an Idle load-more footer.
 * Adapter notices go out removal first, then insertion, and a FavoriteDelayedReloadRunnable is
 * posted 300 ms later. Both paths end by clearing the loading flag and the refresher's spinner.
 */
package com.sellara.polly.ui.favorite;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.dto.DataResult;
import com.sellara.polly.entity.Article;
import com.sellara.polly.ui.common.LoadMoreViewHolder;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

final class FavoriteRefreshCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {

    final FavoriteFragment fragment;

    @Override
    public kotlin.Unit invoke(Object result) {
        onRefreshed((DataResult) result);
        return kotlin.Unit.INSTANCE;
    }

    public final void onRefreshed(@NotNull DataResult<ArrayList<Article>> it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        if (fragment.isDetached() || fragment.getActivity() == null) {
            return;
        }
        Activity activity = fragment.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        if (!activity.isDestroyed()) {
            FavoriteFragment.showNoMoreData(fragment);

            Collection data = (Collection) it.getData();
            // i is 1 when data is null or empty, else 0; for example, an empty list goes to
            // showEmptyList and skips the rebuild.
            int i = ((data == null || data.isEmpty()) ? 1 : 0) != 0 ? 1 : 0;
            if (i != 0) {
                FavoriteFragment.showEmptyList(fragment);
            } else {
                // Replace the whole list with the fresh data followed by an idle load-more footer
                int oldSize = FavoriteFragment.getItems(fragment).size();
                // oldSize is read before clear so the removal notice covers every old row, footer
                // included; for example, 10 articles plus the footer give
                // notifyItemRangeRemoved(0, 11).
                FavoriteFragment.getItems(fragment).clear();
                RecyclerView.Adapter adapter = FavoriteFragment.getRecycler(fragment).getAdapter();
                // Without an adapter the list is still rebuilt; only the change notices are
                // skipped.
                if (adapter != null) {
                    adapter.notifyItemRangeRemoved(0, oldSize);
                }

                FavoriteFragment.getItems(fragment).addAll(it.getData());
                FavoriteFragment.getItems(fragment).add(LoadMoreViewHolder.LoadState.Idle);
                adapter = FavoriteFragment.getRecycler(fragment).getAdapter();
                if (adapter != null) {
                    // The +1 counts the Idle footer added after the articles; for example, 5
                    // articles insert 6 rows starting at 0.
                    adapter.notifyItemRangeInserted(0, it.getData().size() + 1);
                }

                FavoriteFragment.getHandler(fragment)
                    .postDelayed((Runnable)(new FavoriteDelayedReloadRunnable(this)), (long)300);
            }

            // Runs on both the empty path and the rebuild path, so the loading flag and the
            // spinner are reset whenever a result is applied.
            fragment.setLoading(false);
            FavoriteFragment.getRefresher(fragment).setRefreshing(false);
        }
    }


    FavoriteRefreshCallback(FavoriteFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
