/*
 * Routes SearchView text events to the fragment's performSearch: each text change searches with
 * close false, and each submit with close true. Both methods return true, which tells SearchView
 * the event was handled.
 */
package com.sellara.polly.ui.explore;

import android.widget.SearchView;

import org.jetbrains.annotations.Nullable;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
   final SearchFragment fragment;

   @Override
   public boolean onQueryTextChange(@Nullable String newText) {
      SearchFragment.accessPerformSearch(this.fragment, newText, false);
      return true;
   }

   @Override
   public boolean onQueryTextSubmit(@Nullable String query) {
      SearchFragment.accessPerformSearch(this.fragment, query, true);
      return true;
   }

   SearchQueryListener(SearchFragment fragment) {
      this.fragment = fragment;
   }
}
