/*
 * Retry action of the save-failed snackbar. It runs ResortFragment.saveOrder again through
 * retrySave, which renumbers the weights and compares them with the loaded ones once more.
 */
package com.sellara.polly.ui.resort;

import android.view.View;

final class SaveRetryClickListener implements View.OnClickListener {
   final SaveResultCallback saveResult;

   SaveRetryClickListener(SaveResultCallback saveResult) {
      this.saveResult = saveResult;
   }

   @Override
   public final void onClick(View it) {
      ResortFragment.retrySave(this.saveResult.fragment);
   }
}
