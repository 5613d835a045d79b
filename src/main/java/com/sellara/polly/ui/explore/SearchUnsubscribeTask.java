/*
 * The unsubscribe counterpart of the search subscribe task. On success it clears the row's
 * subscribed flag and posts a sticky SubscriptionEvent with false and the "search" tag. On failure
 * it shows the cancel_sub_fail message in a long snackbar on the recycler.
 */
package com.sellara.polly.ui.explore;

import com.sellara.polly.R;
import com.sellara.polly.dto.event.SubscriptionEvent;
import com.sellara.polly.entity.Feed;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;

final class SearchUnsubscribeTask implements Runnable {
  final SearchFragment fragment;
  final boolean success;
  final ExplorerFeedVH adapter;
  final Feed feed;

  SearchUnsubscribeTask(SearchFragment fragment, boolean success, ExplorerFeedVH adapter, Feed feed) {
    super();
    this.fragment = fragment;
    this.success = success;
    this.adapter = adapter;
    this.feed = feed;
  }

  @Override
  public final void run() {
    // Both branches touch views, so run belongs on the main thread.
    if (success) {
      adapter.setSub(false);
      // The false flag lets receivers tell an unsubscribe apart from the subscribe event, which
      // carries true.
      EventBus.getDefault().postSticky(new SubscriptionEvent(false, feed.getId(), "search"));
    } else {
      Snackbar.make(fragment.getRecycler(), fragment.getString(R.string.cancel_sub_fail), Snackbar.LENGTH_LONG).show();
    }
  }
}
