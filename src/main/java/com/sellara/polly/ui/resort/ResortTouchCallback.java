/*
 * Lets rows be dragged up or down to reorder a Feed list, with swiping turned off. Long-press
 * dragging is disabled, so a drag only starts when the ItemTouchHelper is told to start one
 * directly. Each move swaps two list entries and then reports the move to the RecyclerView's
 * adapter.
 */
package com.sellara.polly.ui.resort;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.entity.Feed;

import java.util.ArrayList;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public final class ResortTouchCallback extends ItemTouchHelper.Callback {

    @NotNull
    private final ArrayList<Feed> feeds;

    public ResortTouchCallback(@NotNull ArrayList<Feed> list) {
        feeds = list;
    }

    @Override
    public int getMovementFlags(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder) {
        int flags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // The swipe flags are zero, so no swipe direction is allowed.
        return ItemTouchHelper.Callback.makeMovementFlags(flags, 0);
    }

    @Override
    public void onSwiped(@NotNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder, @NotNull RecyclerView.ViewHolder target) {
        // Dragging from position 2 onto 3 swaps those two entries. This list has to be the one the
        // adapter reads, or the rows shown will differ from the data.
        Collections.swap(feeds, viewHolder.getAdapterPosition(), target.getAdapterPosition());
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // When no adapter is attached this throws NullPointerException, after the list has already
        // been swapped.
        if (adapter == null) {
            throw new NullPointerException();
        }
        adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }
}
