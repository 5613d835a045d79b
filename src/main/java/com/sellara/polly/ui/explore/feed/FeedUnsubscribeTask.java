/*
 * A Runnable that applies an unsubscribe result on the subject feed screen. On success it clears
 * the row's subscribed flag and posts a sticky SubscriptionEvent with false and the "fbsf" tag. On
 * failure it shows the cancel_sub_fail message in a long snackbar on the recycler.
 */
package com.sellara.polly.ui.explore.feed;

import com.sellara.polly.R;
import com.sellara.polly.dto.event.SubscriptionEvent;
import com.sellara.polly.entity.Feed;
import com.sellara.polly.ui.explore.ExplorerFeedVH;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;

final class FeedUnsubscribeTask implements Runnable {
  final FeedBySubjectFragment fragment;
  final boolean success;
  final ExplorerFeedVH adapter;
  final Feed feed;

  FeedUnsubscribeTask(FeedBySubjectFragment fragment, boolean success, ExplorerFeedVH adapter, Feed feed) {
    super();
    this.fragment = fragment;
    this.success = success;
    this.adapter = adapter;
    this.feed = feed;

  }

  @Override
  public final void run() {
    // Both branches touch views, so this must run on the main thread.
    if (success) {
      adapter.setSub(false);
      // Carrying false together with the feed id tells listeners that the subscription was
      // removed.
      EventBus.getDefault().postSticky(new SubscriptionEvent(false, feed.getId(), "fbsf"));
    } else {
      Snackbar.make(FeedBySubjectFragment.getRecycler(fragment), fragment.getString(R.string.cancel_sub_fail), Snackbar.LENGTH_LONG).show();
    }
  }
}
