/*
 * Forwards clicks on the share menu's cancel view to its cancel callback; nothing happens when
 * that callback is null, and the Unit result is ignored.
 */
package com.sellara.polly.ui.text;

import android.view.View;

final class ShareMenuClickListener implements View.OnClickListener {
   final ShareMenuView menuView;

   @Override
   public final void onClick(View view) {
      kotlin.jvm.functions.Function0<kotlin.Unit> listener = this.menuView.getCancelListener();
      if (listener != null) {
         kotlin.Unit result = listener.invoke();
      }

   }

   ShareMenuClickListener(ShareMenuView menuView) {
      this.menuView = menuView;
   }
}
