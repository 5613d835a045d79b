/*
 * Clears the cache on the calling thread, then posts CacheCleanSnackbarRunnable to the activity's
 * handler, so the confirmation appears only after clearing returns.
 */
package com.sellara.polly.ui.main;

import com.sellara.polly.tasks.CacheCleaner;

final class CacheClearTask implements Runnable {
  final MainActivity activity;

  @Override
  public final void run() {
    CacheCleaner.INSTANCE.clearCache();
    MainActivity.getHandler(activity).post(new CacheCleanSnackbarRunnable(this));
  }

  CacheClearTask(MainActivity activity) {
    this.activity = activity;
  }
}
