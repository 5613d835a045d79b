/*
 * Closes the bottom sheet and shares the given Text to QQ through the app's Tencent instance,
 * passing the title, summary, link, app name and one thumbnail URL in a Bundle.
 */
package com.sellara.polly.ui.text;

import com.sellara.polly.ui.text.TextFragment.Companion.ShareListener;
import android.os.Bundle;

import com.sellara.polly.App;
import com.sellara.polly.entity.Text;
import com.google.android.material.bottomsheet.BottomSheetDialog;

final class ShareQqAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   final TextFragment fragment;
   final BottomSheetDialog dialog;
   final Text text;

   @Override
   public Object invoke() {
      this.shareToQq();
      return kotlin.Unit.INSTANCE;
   }

   public final void shareToQq() {
      this.dialog.cancel();
      Bundle params = new Bundle();
      // req_type is set to 1, and the thumbnail URL goes in as a single string, unlike the Qzone
      // action, which sends a list under the same key.
      params.putInt("req_type", 1);
      params.putString("title", this.text.getTitle());
      params.putString("summary", this.text.getSummary());
      params.putString("targetUrl", this.text.getUrl());
      params.putString("imageUrl", TextFragment.access$getThumb(this.fragment, this.text.getThumb()));
      params.putString("appName", "Polly");
      // ShareListener.INSTANCE receives the SDK's result callbacks; the fragment's current
      // activity is the launching context.
      App.Companion.getTencent().shareToQQ(this.fragment.getActivity(), params, ShareListener.INSTANCE);
   }

   ShareQqAction(TextFragment fragment, BottomSheetDialog dialog, Text text) {
      super(0);
      this.fragment = fragment;
      this.dialog = dialog;
      this.text = text;
   }
}
