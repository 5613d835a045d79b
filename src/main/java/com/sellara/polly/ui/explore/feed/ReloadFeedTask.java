/*
 * A Runnable that, when run, applies the fragment's item animator through its static accessor. It
 * holds no other state.
 */
package com.sellara.polly.ui.explore.feed;

final class ReloadFeedTask implements Runnable {
  final FeedBySubjectFragment fragment;

  ReloadFeedTask(FeedBySubjectFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    FeedBySubjectFragment.applyItemAnimatorOf(this.fragment);
  }
}
