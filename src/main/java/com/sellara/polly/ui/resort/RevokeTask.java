/*
 * Background job queued by ResortFragment.restoreFeed. It passes the whole feed to the
 * repository's increaseFeedWeight, then posts a RevokeResultRunnable with the boolean result to
 * the main-looper handler, which keeps the restored row or rolls it back.
 */
package com.sellara.polly.ui.resort;

import android.view.View;

import com.sellara.polly.entity.Feed;

final class RevokeTask implements Runnable {
   final ResortFragment fragment;
   final Feed feed;
   final int position;
   final View view;

   RevokeTask(ResortFragment fragment, Feed feed, int position, View view) {
      this.fragment = fragment;
      this.feed = feed;
      this.position = position;
      this.view = view;
   }

   @Override
   public final void run() {
      boolean success = ResortFragment.getSortOrder(this.fragment).increaseFeedWeight(this.feed);
      ResortFragment.getHandler(this.fragment).post(new RevokeResultRunnable(this, success));
   }
}
