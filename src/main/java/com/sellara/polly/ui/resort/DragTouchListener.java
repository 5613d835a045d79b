/*
 * Touch listener for a row's drag handle. It sends every touch event, whatever its action, to the
 * drag-start callback together with the row's holder.
 */
package com.sellara.polly.ui.resort;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final class DragTouchListener implements View.OnTouchListener {
   final FeedViewHolder holder;
   final Function2<? super View, ? super FeedViewHolder, Unit> onDragStart;

   DragTouchListener(FeedViewHolder holder, Function2<? super View, ? super FeedViewHolder, Unit> onDragStart) {
      this.holder = holder;
      this.onDragStart = onDragStart;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      Function2<? super View, ? super FeedViewHolder, Unit> onDragStart = this.onDragStart;
      Intrinsics.checkExpressionValueIsNotNull(v, "v");
      onDragStart.invoke(v, this.holder);
      // Returning true consumes the event, so the handle keeps getting the rest of the gesture and
      // other listeners do not see it.
      return true;
   }
}
