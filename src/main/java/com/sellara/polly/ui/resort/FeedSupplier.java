/*
 * Zero-argument supplier that reads the current feed list from the repository.
 * ResortFragment.loadFeeds hands it to UiHelper.runAsync together with LoadCallback, which
 * receives the list.
 */
package com.sellara.polly.ui.resort;

import com.sellara.polly.entity.Feed;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FeedSupplier
   extends Lambda<List<? extends Feed>>
   implements Function0<List<? extends Feed>> {
   final ResortFragment fragment;

   FeedSupplier(ResortFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   @NotNull
   public final List<Feed> invoke() {
      return ResortFragment.getSortOrder(this.fragment).getFeeds();
   }
}
