/*
 * A Runnable that applies a subscribe result on the subject feed screen. On success it marks the
 * row subscribed and posts a sticky SubscriptionEvent for the feed's id tagged "fbsf". On failure
 * it shows the sub_fail message in a long snackbar on the recycler.
 */
package com.sellara.polly.ui.explore.feed;

import com.sellara.polly.R;
import com.sellara.polly.dto.event.SubscriptionEvent;
import com.sellara.polly.entity.Feed;
import com.sellara.polly.ui.explore.ExplorerFeedVH;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;

final class FeedSubscribeTask implements Runnable {
  final FeedBySubjectFragment fragment;
  final boolean success;
  final ExplorerFeedVH adapter;
  final Feed feed;

  FeedSubscribeTask(FeedBySubjectFragment fragment, boolean success, ExplorerFeedVH adapter, Feed feed) {
    super();
    this.fragment = fragment;
    this.success = success;
    this.adapter = adapter;
    this.feed = feed;

  }

  @Override
  public final void run() {
    // This updates views and shows a snackbar, so it must run on the main thread.
    if (success) {
      adapter.setSub(true);
      // The event is sticky, so components that register later still receive it. The "fbsf" tag
      // differs from the "search" tag used by the search screen.
      EventBus.getDefault().postSticky(new SubscriptionEvent(true, feed.getId(), "fbsf"));
    } else {
      // The recycler is reached through the fragment's static accessor and serves as the
      // snackbar's anchor view.
      Snackbar.make(FeedBySubjectFragment.getRecycler(fragment), fragment.getString(R.string.sub_fail), Snackbar.LENGTH_LONG).show();
    }
  }
}
