/*
 * Forwards clicks on the header's cover image to the header's cover click callback; a null
 * callback makes the click a no-op, and the Unit result is discarded.
 */
package com.sellara.polly.ui.text;

import android.view.View;

final class CoverClickListener implements View.OnClickListener {
   final TextHeaderView headerView;

   @Override
   public final void onClick(View view) {
      kotlin.jvm.functions.Function0<kotlin.Unit> listener = this.headerView.getCoverClickListener();
      if (listener != null) {
         kotlin.Unit result = listener.invoke();
      }

   }

   CoverClickListener(TextHeaderView headerView) {
      this.headerView = headerView;
   }
}
