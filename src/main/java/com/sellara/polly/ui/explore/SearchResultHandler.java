/*
 * Applies a search result to the SearchFragment's list. It clears the pending flag first and stops
 * if the fragment has no activity. Otherwise it replaces items with the found feeds plus a
 * NoMoreData row, or with a single Error or Nothing row, and redraws the list.
 */
package com.sellara.polly.ui.explore;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.entity.Feed;
import com.sellara.polly.ui.common.EmptyStateViewHolder;
import com.sellara.polly.ui.common.LoadMoreViewHolder;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the found feeds, or the empty or error state, and ends the pending search. A submitted
 * search also closes the keyboard.
 */
final class SearchResultHandler extends Lambda<Unit> implements Function1<DataResult2<ArrayList<Feed>>, Unit> {
    final SearchFragment fragment;
    final boolean close;

    SearchResultHandler(SearchFragment fragment, boolean close) {
        super(1);
        this.fragment = fragment;
        this.close = close;
    }

    @Override
    public Unit invoke(DataResult2<ArrayList<Feed>> result) {
        // The pending flag is cleared before the activity check, so a new search can start even
        // when this result is dropped.
        SearchFragment.setSearchPending(fragment, false);
        if (fragment.getActivity() == null) {
            return Unit.INSTANCE;
        }
        ArrayList<Object> items = fragment.getItems();
        items.clear();
        // A failure shows Error regardless of data, and only a successful empty result shows
        // Nothing.
        if (!result.getSucceeded()) {
            items.add(EmptyStateViewHolder.EmptyState.Error);
        } else if (result.getData() == null || result.getData().isEmpty()) {
            items.add(EmptyStateViewHolder.EmptyState.Nothing);
        } else {
            items.addAll(result.getData());
            // NoMoreData ends the results at one page, so no further load is offered.
            items.add(LoadMoreViewHolder.LoadState.NoMoreData);
        }
        RecyclerView recycler = fragment.getRecycler();
        recycler.getAdapter().notifyDataSetChanged();
        // close is true for a submitted search. The keyboard is hidden through the recycler's
        // window token.
        if (close) {
            InputMethodManager manager = (InputMethodManager) recycler.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(recycler.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return Unit.INSTANCE;
    }
}
