/*
 * Closes the bottom sheet and shares the given Text to Qzone through the app's Tencent instance,
 * with the title, summary, link, app name and thumbnail in a Bundle.
 */
package com.sellara.polly.ui.text;

import com.sellara.polly.ui.text.TextFragment.Companion.ShareListener;
import kotlin.collections.CollectionsKt;
import android.os.Bundle;

import com.sellara.polly.App;
import com.sellara.polly.entity.Text;
import com.google.android.material.bottomsheet.BottomSheetDialog;

final class ShareQzoneAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   final TextFragment fragment;
   final BottomSheetDialog dialog;
   final Text text;

   @Override
   public Object invoke() {
      this.shareToQzone2();
      return kotlin.Unit.INSTANCE;
   }

   public final void shareToQzone2() {
      this.dialog.cancel();
      Bundle params = new Bundle();
      params.putInt("req_type", 1);
      params.putString("title", this.text.getTitle());
      params.putString("summary", this.text.getSummary());
      params.putString("targetUrl", this.text.getUrl());
      // Here imageUrl is a string ArrayList, so the single thumbnail from TextFragment's getThumb
      // is wrapped in a one-element list; the QQ action puts a plain string under the same key.
      params.putStringArrayList("imageUrl", CollectionsKt.arrayListOf(new String[]{TextFragment.access$getThumb(this.fragment, this.text.getThumb())}));
      params.putString("appName", "Polly");
      // Results go to the shared ShareListener.INSTANCE, as with the QQ action.
      App.Companion.getTencent().shareToQzone(this.fragment.getActivity(), params, ShareListener.INSTANCE);
   }

   ShareQzoneAction(TextFragment fragment, BottomSheetDialog dialog, Text text) {
      super(0);
      this.fragment = fragment;
      this.dialog = dialog;
      this.text = text;
   }
}
