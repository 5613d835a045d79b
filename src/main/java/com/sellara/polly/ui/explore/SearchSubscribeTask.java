/*
 * A Runnable that applies the result of a subscribe request from the search screen. On success it
 * marks the row as subscribed and posts a sticky SubscriptionEvent for the feed's id, tagged
 * "search". On failure it shows a long snackbar anchored to the fragment's recycler.
 */
package com.sellara.polly.ui.explore;

import com.sellara.polly.R;
import com.sellara.polly.dto.event.SubscriptionEvent;
import com.sellara.polly.entity.Feed;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;

final class SearchSubscribeTask implements Runnable {
  final SearchFragment fragment;
  final boolean success;
  final ExplorerFeedVH adapter;
  final Feed feed;

  SearchSubscribeTask(SearchFragment fragment, boolean success, ExplorerFeedVH adapter, Feed feed) {
    super();
    this.fragment = fragment;
    this.success = success;
    this.adapter = adapter;
    this.feed = feed;

  }

  @Override
  public final void run() {
    // This changes views, so it has to run on the main thread.
    if (success) {
      adapter.setSub(true);
      // The event is sticky, so a subscriber that registers later still receives the latest one.
      EventBus.getDefault().postSticky(new SubscriptionEvent(true, feed.getId(), "search"));
    } else {
      Snackbar.make(fragment.getRecycler(), fragment.getString(R.string.sub_fail), Snackbar.LENGTH_LONG).show();
    }
  }
}
