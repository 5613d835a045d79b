/*
 * Item click handler for the newest-feeds list. It takes the clicked view holder and feed and
 * hands a SubscribeRunnable carrying both to the fragment's executor, so the work is not done
 * inside the click call.
 */
package com.sellara.polly.ui.explore;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.entity.Feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FeedItemClickHandler extends Lambda<Unit> implements Function2<Object, Object, Unit> {
   final NewestFragment fragment;

   @Override
   public Unit invoke(Object o1, Object o2) {
      // Arguments must be a ViewHolder followed by a Feed; any other types throw
      // ClassCastException.
      this.onFeedClick((RecyclerView.ViewHolder) o1, (Feed) o2);
      return Unit.INSTANCE;
   }

   public final void onFeedClick(@NotNull RecyclerView.ViewHolder vh, @NotNull Feed feed) {
      Intrinsics.checkParameterIsNotNull(vh, "vh");
      Intrinsics.checkParameterIsNotNull(feed, "feed");
      NewestFragment.getExecutor(this.fragment).execute(new SubscribeRunnable(this, feed, vh));
   }

   FeedItemClickHandler(NewestFragment fragment) {
      super(2);
      this.fragment = fragment;
   }
}
