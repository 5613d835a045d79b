/*
 * Zero-argument Kotlin function (super(0) sets the arity) that closes the bottom sheet and then
 * asks the fragment to copy its share link; invoke returns Unit.
 */
package com.sellara.polly.ui.text;

import com.google.android.material.bottomsheet.BottomSheetDialog;

final class CopyShareLinkAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   final TextFragment fragment;
   final BottomSheetDialog dialog;

   @Override
   public Object invoke() {
      this.copyShareLink();
      return kotlin.Unit.INSTANCE;
   }

   public final void copyShareLink() {
      // Cancelling first closes the sheet before the fragment handles the copy.
      this.dialog.cancel();
      this.fragment.onCopyShareLinkClick();
   }

   CopyShareLinkAction(TextFragment fragment, BottomSheetDialog dialog) {
      super(0);
      this.fragment = fragment;
      this.dialog = dialog;
   }
}
