package com.sellara.polly.ui.text;

import com.google.android.material.bottomsheet.BottomSheetDialog;

final class DismissDialogAction extends b.d.b.j implements b.d.a.a_2 {
   final BottomSheetDialog dialog;

   @Override
   public Object b() {
      this.dismissDialog();
      return b.p.a;
   }

   /**
    * cancel() rather than dismiss(), so any cancel listener on the dialog fires too.
    */
   public final void dismissDialog() {
      this.dialog.cancel();
   }

   DismissDialogAction(BottomSheetDialog dialog) {
      super(0);
      this.dialog = dialog;
   }
}
