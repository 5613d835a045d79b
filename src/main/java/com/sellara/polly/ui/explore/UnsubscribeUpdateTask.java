/*
 * Applies the outcome of an unsubscribe attempt from the newest list, on whatever thread it is
 * posted to. Success marks the holder unsubscribed and posts a sticky SubscriptionEvent with
 * false, tagged "newest"; failure shows a long Snackbar on the fragment's recycler.
 */
package com.sellara.polly.ui.explore;

import com.sellara.polly.R;
import com.sellara.polly.dto.event.SubscriptionEvent;
import com.sellara.polly.entity.Feed;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;

final class UnsubscribeUpdateTask implements Runnable {
   final NewestFragment fragment;
   final boolean succeeded;
   final ExplorerFeedVH holder;
   final Feed feed;

   @Override
   public void run() {
      if (this.succeeded) {
         this.holder.setSub(false);
         // Because the event is sticky, a screen that registers later, such as SearchFragment,
         // still receives it and clears its own matching row.
         EventBus.getDefault().postSticky(new SubscriptionEvent(false, this.feed.getId(), "newest"));
      } else {
         // The holder keeps its subscribed state on failure.
         Snackbar.make(NewestFragment.getRecycler(this.fragment), this.fragment.getString(R.string.cancel_sub_fail), Snackbar.LENGTH_LONG).show();
      }

   }

   UnsubscribeUpdateTask(NewestFragment fragment, boolean succeeded, ExplorerFeedVH holder, Feed feed) {
      this.fragment = fragment;
      this.succeeded = succeeded;
      this.holder = holder;
      this.feed = feed;
   }
}
