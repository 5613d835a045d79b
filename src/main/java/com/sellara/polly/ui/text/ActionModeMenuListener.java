/*
 * Handles a click on an action-mode menu item by calling TextActivity.showDictionaryFor for the
 * stored activity, then finishing the action mode.
 */
package com.sellara.polly.ui.text;

import android.view.ActionMode;
import android.view.MenuItem;

final class ActionModeMenuListener implements MenuItem.OnMenuItemClickListener {
   final TextActivity activity;
   final ActionMode mode;

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      TextActivity.showDictionaryFor(this.activity);
      this.mode.finish();
      // Returning true marks the click as consumed.
      return true;
   }

   ActionModeMenuListener(TextActivity activity, ActionMode mode) {
      this.activity = activity;
      this.mode = mode;
   }
}
