/*
 * When invoked as a zero-argument Kotlin function, closes the bottom sheet, then sends the
 * fragment's share text as plain text through the system chooser.
 */
package com.sellara.polly.ui.text;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sellara.polly.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

final class ShareAsTextAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   final TextFragment fragment;
   final BottomSheetDialog dialog;

   @Override
   public Object invoke() {
      this.shareAsText();
      return kotlin.Unit.INSTANCE;
   }

   public final void shareAsText() {
      this.dialog.cancel();
      Intent intent = new Intent();
      intent.setAction("android.intent.action.SEND");
      intent.putExtra("android.intent.extra.TEXT", this.fragment.buildShareText());
      intent.setType("text/plain");
      Fragment host = this.fragment;
      // Wrapping the intent in createChooser shows the picker, titled by R.string.share_to, each
      // time rather than going to a default app.
      host.startActivity(Intent.createChooser(intent, host.getString(R.string.share_to)));
   }

   ShareAsTextAction(TextFragment fragment, BottomSheetDialog dialog) {
      super(0);
      this.fragment = fragment;
      this.dialog = dialog;
   }
}
