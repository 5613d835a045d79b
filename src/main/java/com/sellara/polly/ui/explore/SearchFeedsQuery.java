/*
 * Wraps a feed search for one query string as a no-argument Kotlin function. Invoking it asks the
 * fragment's search repository and returns that repository's result unchanged.
 */
package com.sellara.polly.ui.explore;

import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.entity.Feed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SearchFeedsQuery extends Lambda<DataResult2<ArrayList<Feed>>> implements Function0<DataResult2<ArrayList<Feed>>> {
  final SearchFragment fragment;
  final String query;

  SearchFeedsQuery(SearchFragment fragment, String query) {
    super(0);
    this.fragment = fragment;
    this.query = query;
  }

  @Override
  @NotNull
  public final DataResult2<ArrayList<Feed>> invoke() {
    // The repository is read at call time, not at construction, so the call uses whatever the
    // fragment holds at that moment.
    return this.fragment.getSearchRepository().searchFeeds(this.query);
  }
}
