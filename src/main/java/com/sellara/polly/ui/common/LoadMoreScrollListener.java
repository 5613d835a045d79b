/*
 * Triggers paging for a list whose last element is a LoadMoreViewHolder.LoadState marker. When
 * scrolling settles, it checks three conditions: no load is reported as in progress, the marker is
 * Idle, and the last visible position is within ten of the list's end. If all hold, it calls
 * loadMoreData with the element just before the marker.
 */
package com.sellara.polly.ui.common;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoadMoreScrollListener<T> extends RecyclerView.OnScrollListener {
    /**
     * Read afresh on every scroll event, so additions the caller makes to this list are seen
     * without re-registering.
     */
    private final List<Object> items;
    private final LinearLayoutManager layoutManager;
    private final kotlin.jvm.functions.Function1<T, Unit> loadMoreData;
    /**
     * When this is null, a load is never treated as in progress, and only the Idle marker prevents
     * repeat calls.
     */
    private final kotlin.jvm.functions.Function0<Boolean> loadingChecker;

    @Override
    public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        // Load more once scrolling stops near the end while the trailing state item is idle.
        if (newState == 0 && (this.loadingChecker == null || !this.loadingChecker.invoke().booleanValue()) && this.items.size() >= 2) {
            Object lastItem = this.items.get(this.items.size() - 1);
            if (!(lastItem instanceof LoadMoreViewHolder.LoadState)) {
                lastItem = null;
            }
            LoadMoreViewHolder.LoadState loadState = (LoadMoreViewHolder.LoadState) lastItem;
            // Example: with 25 items and position 15 as the last visible one, 25-15 = 10 ≤ 10, so
            // a load starts. At position 14 the gap is 11 and nothing happens.
            if (loadState != null && loadState == LoadMoreViewHolder.LoadState.Idle && this.items.size() - this.layoutManager.findLastVisibleItemPosition() <= 10) {
                kotlin.jvm.functions.Function1<T, Unit> callback = this.loadMoreData;
                List<Object> list = this.items;
                // The size check of at least 2 above guarantees that this index exists and holds
                // an element before the marker.
                Object previousItem = list.get(list.size() - 2);
                callback.invoke((T) previousItem);
            }
        }
    }

    public LoadMoreScrollListener(@NotNull List<? extends Object> list, @NotNull LinearLayoutManager manager, @NotNull kotlin.jvm.functions.Function1<? super T, Unit> loadMoreData, @Nullable kotlin.jvm.functions.Function0<Boolean> loadingChecker) {
        super();
        Intrinsics.checkParameterIsNotNull(list, "list");
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        Intrinsics.checkParameterIsNotNull(loadMoreData, "loadMoreData");
        this.items = (List<Object>) list;
        this.layoutManager = manager;
        this.loadMoreData = (kotlin.jvm.functions.Function1<T, Unit>) loadMoreData;
        this.loadingChecker = loadingChecker;
    }
}
