/*
 * Two-argument callback that starts an ItemTouchHelper drag of the given row holder; the view
 * argument is only null-checked. ResortFragment builds it around the helper attached to its
 * recycler and passes it to ResortAdapter as the drag-start callback.
 */
package com.sellara.polly.ui.resort;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class DragStarter
   extends Lambda
   implements Function2 {
   final ItemTouchHelper helper;

   DragStarter(ItemTouchHelper helper) {
      super(2);
      this.helper = helper;
   }

   @Override
   public Object invoke(Object v, Object h) {
      this.startDrag((View) v, (FeedViewHolder) h);
      return Unit.INSTANCE;
   }

   public final void startDrag(@NotNull View v, @NotNull FeedViewHolder h) {
      Intrinsics.checkParameterIsNotNull(v, "v");
      Intrinsics.checkParameterIsNotNull(h, "h");
      this.helper.startDrag(h);
   }
}
