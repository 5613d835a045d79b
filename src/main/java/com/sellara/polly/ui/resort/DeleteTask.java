/*
 * Background job queued by ResortFragment.deleteFeed: it asks the repository to remove the feed by
 * id, then posts a DeleteResultRunnable with the result to the fragment's main-looper handler.
 * Position and view are kept so undo and retry can reuse them.
 */
package com.sellara.polly.ui.resort;

import android.view.View;

import com.sellara.polly.entity.Feed;

final class DeleteTask implements Runnable {
   final ResortFragment fragment;
   final Feed feed;
   final int position;
   final View view;

   DeleteTask(ResortFragment fragment, Feed feed, int position, View view) {
      this.fragment = fragment;
      this.feed = feed;
      this.position = position;
      this.view = view;
   }

   @Override
   public final void run() {
      boolean success = ResortFragment.getSortOrder(this.fragment).removeFeed(this.feed.getId());
      ResortFragment.getHandler(this.fragment).post(new DeleteResultRunnable(this, success));
   }
}
