package com.sellara.polly.ui.text;

import android.view.View;

final class CoverClickListener implements View.OnClickListener {
   final TextHeaderView headerView;

   @Override
   public final void onClick(View view) {
      b.d.a.a_2<b.p> listener = this.headerView.getCoverClickListener();
      if (listener != null) {
         b.p result = listener.b();
      }

   }

   CoverClickListener(TextHeaderView headerView) {
      this.headerView = headerView;
   }
}
