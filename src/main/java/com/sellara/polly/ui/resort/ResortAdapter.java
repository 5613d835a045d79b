/*
 * Binds a list of Feed items to rows inflated from the resort item layout. Each FeedViewHolder
 * gets the nullable item action callback once, when it is created. It gets the drag-handle
 * callback each time it is bound, along with the Feed at that position. The adapter reads the
 * given list directly, so code that reorders that list has to notify the adapter itself.
 */
package com.sellara.polly.ui.resort;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.R;
import com.sellara.polly.entity.Feed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ResortAdapter extends RecyclerView.Adapter<FeedViewHolder> {

    @NotNull
    private final List<Feed> feeds;
    @NotNull
    private final Function2<View, FeedViewHolder, Unit> onDragHandleDown;
    @Nullable
    private final Function3<FeedViewHolder, View, Feed, Unit> onItemAction;

    public ResortAdapter(@NotNull List<Feed> feeds,
                         @NotNull Function2<? super View, ? super FeedViewHolder, Unit> onBtnDragDown,
                         @Nullable Function3<? super FeedViewHolder, ? super View, ? super Feed, Unit> onItemAction) {
        this.feeds = feeds;
        // The unchecked casts drop the wildcard types so the callbacks can be stored and passed on
        // to FeedViewHolder as they are.
        this.onDragHandleDown = (Function2<View, FeedViewHolder, Unit>) onBtnDragDown;
        this.onItemAction = (Function3<FeedViewHolder, View, Feed, Unit>) onItemAction;
    }

    @Override
    public void onBindViewHolder(@NotNull FeedViewHolder holder, int position) {
        // The position has to be within feeds. The list is not copied, so getItemCount and this
        // lookup see any changes made to it elsewhere.
        holder.bind(feeds.get(position), onDragHandleDown);
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    @Override
    @NotNull
    public FeedViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler_resort, parent, false);
        return new FeedViewHolder(v, onItemAction);
    }
}
