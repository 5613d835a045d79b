/*
 * Main-thread step that finishes an undo once RevokeTask has the repository's answer. Success
 * posts a SubscriptionEvent with true and the feed id. Failure takes the feed back out of the
 * list, removes its row from the adapter and shows a snackbar whose retry action restores it
 * again.
 */
package com.sellara.polly.ui.resort;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.R;
import com.sellara.polly.dto.event.SubscriptionEvent;
import com.google.android.material.snackbar.Snackbar;

import org.greenrobot.eventbus.EventBus;

final class RevokeResultRunnable implements Runnable {
   final RevokeTask task;
   final boolean success;

   RevokeResultRunnable(RevokeTask task, boolean success) {
      this.task = task;
      this.success = success;
   }

   @Override
   public final void run() {
      if (this.success) {
         EventBus.getDefault().post(new SubscriptionEvent(true, this.task.feed.getId(), null, 4, null));
      } else {
         ResortFragment.getFeeds(this.task.fragment).remove(this.task.feed);
         RecyclerView.Adapter adapter = ResortFragment.getRecycler(this.task.fragment).getAdapter();
         if (adapter != null) {
            adapter.notifyItemRemoved(this.task.position);
         }

         Snackbar.make(ResortFragment.getRecycler(this.task.fragment), R.string.revoke_fail, Snackbar.LENGTH_LONG).setAction(R.string.retry, new RevokeRetryClickListener(this)).show();
      }
   }
}
