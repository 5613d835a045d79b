/*
 * Snackbar action after a failed delete. It calls ResortFragment.requestDelete again with the same
 * feed, position and view, which removes the reinserted row and starts a new DeleteTask.
 */
package com.sellara.polly.ui.resort;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
   final DeleteResultRunnable deleteResult;

   RetryClickListener(DeleteResultRunnable deleteResult) {
      this.deleteResult = deleteResult;
   }

   @Override
   public final void onClick(View it) {
      DeleteTask task = this.deleteResult.task;
      ResortFragment.requestDelete(task.fragment, task.position, task.view, task.feed);
   }
}
