/*
 * Handles the boolean from ChangedCheck's saveFeedOrder call. If the fragment is still attached to
 * a live activity, success posts a SubscriptionEvent with true and id 0 and finishes the activity.
 * Failure shows a long snackbar whose green retry action runs the save again through
 * SaveRetryClickListener.
 */
package com.sellara.polly.ui.resort;

import android.app.Activity;
import android.graphics.Color;

import com.sellara.polly.R;
import com.sellara.polly.dto.event.SubscriptionEvent;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

final class SaveResultCallback
   extends Lambda
   implements Function1 {
   final ResortFragment fragment;

   SaveResultCallback(ResortFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object success) {
      this.onSaveResult(((Boolean) success).booleanValue());
      return Unit.INSTANCE;
   }

   public final void onSaveResult(boolean success) {
      // The result can arrive after the screen is gone; these checks then skip both the event and
      // the snackbar for a detached fragment or a destroyed activity.
      if (!this.fragment.isDetached()) {
         if (this.fragment.getActivity() != null) {
            Activity activity = this.fragment.getActivity();
            if (activity == null) {
               Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            if (!activity.isDestroyed()) {
               if (success) {
                  EventBus.getDefault().post(new SubscriptionEvent(true, 0, null, 4, null));
                  Activity current = this.fragment.getActivity();
                  if (current != null) {
                     current.finish();
                  }
               } else {
                  Snackbar.make(ResortFragment.getRecycler(this.fragment), R.string.save_failed, Snackbar.LENGTH_LONG).setAction(R.string.retry, new SaveRetryClickListener(this)).setActionTextColor(Color.GREEN).show();
               }
            }
         }
      }
   }
}
