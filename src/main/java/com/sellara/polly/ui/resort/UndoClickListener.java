/*
 * Undo action of the delete-succeeded snackbar. It calls requestRestore with the deleted feed, its
 * old position and its view, which reinserts the row and starts a RevokeTask.
 */
package com.sellara.polly.ui.resort;

import android.view.View;

final class UndoClickListener implements View.OnClickListener {
   final DeleteResultRunnable deleteResult;

   UndoClickListener(DeleteResultRunnable deleteResult) {
      this.deleteResult = deleteResult;
   }

   @Override
   public final void onClick(View it) {
      DeleteTask task = this.deleteResult.task;
      ResortFragment.requestRestore(task.fragment, task.position, task.view, task.feed);
   }
}
