/*
 * On click, notifies the activity's listener through onFinish and then finishes the activity, so
 * the listener runs before finish is called.
 */
package com.sellara.polly.ui.text;

import android.view.View;

final class ToolbarFinishClickListener implements View.OnClickListener {
   final TextToolbarActivity activity;

   @Override
   public final void onClick(View view) {
      this.activity.getListener().onFinish();
      this.activity.finish();
   }

   ToolbarFinishClickListener(TextToolbarActivity activity) {
      this.activity = activity;
   }
}
