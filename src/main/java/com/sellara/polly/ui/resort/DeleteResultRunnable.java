/*
 * Main-thread step that finishes a feed deletion once DeleteTask has the repository's answer. On
 * success it posts a SubscriptionEvent with false and the feed id, then shows a long snackbar
 * whose yellow action undoes the delete through UndoClickListener. On failure it puts the feed
 * back and offers a retry.
 */
package com.sellara.polly.ui.resort;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.R;
import com.sellara.polly.dto.event.SubscriptionEvent;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;

final class DeleteResultRunnable implements Runnable {
   final DeleteTask task;
   final boolean success;

   DeleteResultRunnable(DeleteTask task, boolean success) {
      this.task = task;
      this.success = success;
   }

   @Override
   public final void run() {
      if (this.success) {
         EventBus.getDefault().post(new SubscriptionEvent(false, this.task.feed.getId(), null, 4, null));
         Snackbar.make(ResortFragment.getRecycler(this.task.fragment), R.string.delete_success, Snackbar.LENGTH_LONG).setAction(R.string.revoke, new UndoClickListener(this)).setActionTextColor(Color.YELLOW).show();
      } else {
         // deleteFeed already took the feed out of the list, so it goes back in at the row it
         // left, and the adapter is told about that one row.
         ResortFragment.getFeeds(this.task.fragment).add(this.task.position, this.task.feed);
         RecyclerView.Adapter adapter = ResortFragment.getRecycler(this.task.fragment).getAdapter();
         if (adapter != null) {
            adapter.notifyItemInserted(this.task.position);
         }

         Snackbar.make(ResortFragment.getRecycler(this.task.fragment), R.string.delete_fail, Snackbar.LENGTH_LONG).setAction(R.string.retry, new RetryClickListener(this)).show();
      }
   }
}
