/*
 * Zero-argument Kotlin function that only cancels the given bottom sheet dialog and returns Unit,
 * so it can be passed anywhere a Function0 callback is expected.
 */
package com.sellara.polly.ui.text;

import com.google.android.material.bottomsheet.BottomSheetDialog;

final class DismissDialogAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   final BottomSheetDialog dialog;

   @Override
   public Object invoke() {
      this.dismissDialog();
      return kotlin.Unit.INSTANCE;
   }

   public final void dismissDialog() {
      this.dialog.cancel();
   }

   DismissDialogAction(BottomSheetDialog dialog) {
      super(0);
      this.dialog = dialog;
   }
}
