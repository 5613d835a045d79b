/*
 * Three-argument callback that ResortFragment passes to ResortAdapter. It takes a row holder, the
 * clicked view and the row's feed, and sends the row position, view and feed to
 * ResortFragment.requestDelete.
 */
package com.sellara.polly.ui.resort;

import android.view.View;

import com.sellara.polly.entity.Feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ItemClickHandler
   extends Lambda
   implements Function3 {
   final ResortFragment fragment;

   ItemClickHandler(ResortFragment fragment) {
      super(3);
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object holder, Object v, Object feed) {
      this.onItemClick((FeedViewHolder) holder, (View) v, (Feed) feed);
      return Unit.INSTANCE;
   }

   /**
    * Clicking an item deletes its feed. getAdapterPosition is the row in the adapter's current data,
    * and deleteFeed's adapter notification uses that same row.
    */
   public final void onItemClick(@NotNull FeedViewHolder holder, @NotNull View v, @NotNull Feed feed) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      Intrinsics.checkParameterIsNotNull(v, "v");
      Intrinsics.checkParameterIsNotNull(feed, "feed");
      int position = holder.getAdapterPosition();
      // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being removed or
      // the adapter has pending updates, so a click at that moment is dropped instead of passing
      // -1 to the list and adapter.
      if (position < 0) {
         return;
      }
      ResortFragment.requestDelete(this.fragment, position, v, feed);
   }
}
