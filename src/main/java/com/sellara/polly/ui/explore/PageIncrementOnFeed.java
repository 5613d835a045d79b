/*
 * Feed callback that also moves to the next page: the feed it receives is only null-checked, then
 * loadPage is called with the fragment's current page plus one.
 */
package com.sellara.polly.ui.explore;

import com.sellara.polly.entity.Feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class PageIncrementOnFeed extends Lambda<Unit> implements Function1<Object, Unit> {
   final NewestFragment fragment;

   @Override
   public Unit invoke(Object o) {
      this.incrementPage((Feed) o);
      return Unit.INSTANCE;
   }

   public final void incrementPage(@NotNull Feed it) {
      Intrinsics.checkParameterIsNotNull(it, "it");
      NewestFragment fragment = this.fragment;
      // The page is read fresh on each call, so with page 1 stored the request is for page 2.
      NewestFragment.loadPage(fragment, NewestFragment.getPage(fragment) + 1);
   }

   PageIncrementOnFeed(NewestFragment fragment) {
      super(1);
      this.fragment = fragment;
   }
}
