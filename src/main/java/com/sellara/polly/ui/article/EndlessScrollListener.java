/*
 * Watches a RecyclerView's scroll state and fetches the next page when scrolling comes to rest
 * near the end of a list whose last entry is a load-more footer state. It then hands the item just
 * before that footer to the loadMoreData callback. The items list is read live on every check, so
 * the caller's additions and footer changes take effect without registering the listener again.
 */
package com.sellara.polly.ui.article;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.ui.common.LoadMoreViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Asks for the next page when scrolling stops near the end. This only happens while the list ends
 * with a LoadMoreViewHolder.LoadState of Idle.
 */
public final class EndlessScrollListener<T> extends RecyclerView.OnScrollListener {
    /**
     * Optional gate: when it is given and returns true, no page is requested.
     */
    private final Function0<Boolean> canLoadMore;
    @NotNull
    private final Function1<T, Unit> loadMoreData;
    private final LinearLayoutManager layoutManager;
    @NotNull
    private final List<? extends Object> items;

    @Override
    @SuppressWarnings("unchecked")
    public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        // Checks run only once scrolling has stopped, not on every scroll frame.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        Function0<Boolean> canLoadMore = this.canLoadMore;
        if (canLoadMore != null && canLoadMore.invoke().booleanValue() || this.items.isEmpty()) {
            return;
        }
        Object obj = this.items.get(this.items.size() - 1);
        LoadMoreViewHolder.LoadState state = (LoadMoreViewHolder.LoadState) (!(obj instanceof LoadMoreViewHolder.LoadState) ? null : obj);
        // Request the next page once the idle footer comes within ten items of the visible end
        if (state != null && state == LoadMoreViewHolder.LoadState.Idle && this.items.size() >= 2
                && this.items.size() - this.layoutManager.findLastVisibleItemPosition() <= 10) {
            // Entry size-2 is the last data item before the footer. With 50 entries and last
            // visible position 42, 50 - 42 = 8 is at most 10, so entry 48 is passed on; with
            // position 38 the gap is 12 and nothing loads.
            Object lastItem = this.items.get(this.items.size() - 2);
            this.loadMoreData.invoke((T) lastItem);
        }
    }

    @SuppressWarnings("unchecked")
    public EndlessScrollListener(@NotNull List<? extends Object> items, @NotNull LinearLayoutManager layoutManager, @NotNull Function1<? super T, Unit> loadMoreData, @Nullable Function0<Boolean> canLoadMore) {
        Intrinsics.checkParameterIsNotNull(items, "list");
        Intrinsics.checkParameterIsNotNull(layoutManager, "manager");
        Intrinsics.checkParameterIsNotNull(loadMoreData, "loadMoreData");
        this.items = items;
        this.layoutManager = layoutManager;
        this.loadMoreData = (Function1<T, Unit>) loadMoreData;
        this.canLoadMore = canLoadMore;
    }

    /**
     * Bit 8 of mask leaves canLoadMore null, so only the footer state and the scroll position
     * decide whether to load.
     */
    public EndlessScrollListener(List list, LinearLayoutManager linearLayoutManager, Function1 loadMoreData, Function0 canLoadMore, int mask, DefaultConstructorMarker marker) {
        this(list, linearLayoutManager, loadMoreData, (mask & 8) != 0 ? null : canLoadMore);
    }
}
