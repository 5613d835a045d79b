package com.sellara.polly.ui.common;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.p;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoadMoreScrollListener<T> extends RecyclerView.OnScrollListener {
    /**
     * Held by reference, so items added to the list later are seen at the next scroll stop.
     */
    private final List<Object> items;
    private final LinearLayoutManager layoutManager;
    private final b.d.a.b_2<T, p> loadMoreData;
    private final b.d.a.a_2<Boolean> loadingChecker;

    @Override
    public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
        b.d.b.i.b(recyclerView, "recyclerView");
        // Load more once scrolling stops near the end while the trailing state item is idle.
        if (newState == 0 && (this.loadingChecker == null || !this.loadingChecker.b().booleanValue()) && this.items.size() >= 2) {
            Object lastItem = this.items.get(this.items.size() - 1);
            if (!(lastItem instanceof LoadMoreViewHolder.LoadState)) {
                lastItem = null;
            }
            LoadMoreViewHolder.LoadState loadState = (LoadMoreViewHolder.LoadState) lastItem;
            // Fires when at most 10 items lie past the last visible position. With 50 items,
            // position 41 gives 9, so loading starts; position 39 gives 11, so it waits. If
            // nothing is visible the position is -1, so only lists of up to 9 items trigger.
            if (loadState != null && loadState == LoadMoreViewHolder.LoadState.Idle && this.items.size() - this.layoutManager.findLastVisibleItemPosition() <= 10) {
                b.d.a.b_2<T, p> callback = this.loadMoreData;
                List<Object> list = this.items;
                // The item just before the trailing state is passed to loadMoreData. The cast to T
                // is unchecked.
                Object previousItem = list.get(list.size() - 2);
                callback.a((T) previousItem);
            }
        }
    }

    public LoadMoreScrollListener(@NotNull List<? extends Object> list, @NotNull LinearLayoutManager manager, @NotNull b.d.a.b_2<? super T, p> loadMoreData, @Nullable b.d.a.a_2<Boolean> loadingChecker) {
        super();
        b.d.b.i.b(list, "list");
        b.d.b.i.b(manager, "manager");
        b.d.b.i.b(loadMoreData, "loadMoreData");
        this.items = (List<Object>) list;
        this.layoutManager = manager;
        this.loadMoreData = (b.d.a.b_2<T, p>) loadMoreData;
        this.loadingChecker = loadingChecker;
    }
}
