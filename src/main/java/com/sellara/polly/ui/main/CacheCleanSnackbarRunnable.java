/*
 * Posted back to the main activity's handler once the cache is cleared. It shows a short success
 * snackbar anchored on the activity's pager.
 */
package com.sellara.polly.ui.main;

import com.sellara.polly.R;
import com.google.android.material.snackbar.Snackbar;

final class CacheCleanSnackbarRunnable implements Runnable {
  final CacheClearTask task;

  @Override
  public final void run() {
    Snackbar.make(MainActivity.getPager(task.activity), task.activity.getString(R.string.cache_clean_success), Snackbar.LENGTH_SHORT).show();
  }

  CacheCleanSnackbarRunnable(CacheClearTask task) {
    this.task = task;
  }
}
