package com.sellara.polly.ui.text;

import android.view.View;

final class ShareMenuClickListener implements View.OnClickListener {
   final ShareMenuView menuView;

   @Override
   public final void onClick(View view) {
      b.d.a.a_2<b.p> listener = this.menuView.getCancelListener();
      if (listener != null) {
         b.p result = listener.b();
      }

   }

   ShareMenuClickListener(ShareMenuView menuView) {
      this.menuView = menuView;
   }
}
