/*
 * Retry action for a failed undo. It calls ResortFragment.requestRestore with the stored feed,
 * position and view, which reinserts the row and runs a new RevokeTask.
 */
package com.sellara.polly.ui.resort;

import android.view.View;

final class RevokeRetryClickListener implements View.OnClickListener {
   final RevokeResultRunnable revokeResult;

   RevokeRetryClickListener(RevokeResultRunnable revokeResult) {
      this.revokeResult = revokeResult;
   }

   @Override
   public final void onClick(View it) {
      RevokeTask task = this.revokeResult.task;
      ResortFragment.requestRestore(task.fragment, task.position, task.view, task.feed);
   }
}
