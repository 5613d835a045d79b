/*
 * Closes the bottom sheet and shares the Text as a web page through WXShareManager, using its URL,
 * title and summary and the fragment's display thumbnail.
 */
package com.sellara.polly.ui.text;

import com.sellara.polly.entity.Text;
import com.sellara.polly.wxapi.WXShareManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

final class ShareWeChatSessionAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   final TextFragment fragment;
   final BottomSheetDialog dialog;
   final Text text;

   @Override
   public Object invoke() {
      this.shareToWeChatSession();
      return kotlin.Unit.INSTANCE;
   }

   public final void shareToWeChatSession() {
      this.dialog.cancel();
      // The fourth argument, 0, is the only one that differs from the timeline and favorite
      // actions, which pass 1 and 2; the fifth is null in all three.
      WXShareManager.Companion2.getInstance().shareWebpage(this.text.getUrl(), this.text.getTitle(), this.text.getSummary(), 0, null, this.fragment.getDisplayThumbnail());
   }

   ShareWeChatSessionAction(TextFragment fragment, BottomSheetDialog dialog, Text text) {
      super(0);
      this.fragment = fragment;
      this.dialog = dialog;
      this.text = text;
   }
}
