/*
 * Background loader for the start of the newest list: it calls loadFirstFeedPage on the fragment's
 * mode object with page 1 and returns the DataResult2 without inspecting it.
 */
package com.sellara.polly.ui.explore;

import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.entity.Feed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class NewestFirstPageRequest extends Lambda<DataResult2<ArrayList<Feed>>> implements Function0<DataResult2<ArrayList<Feed>>> {
   final NewestFragment fragment;

   @Override
   @NotNull
   public final DataResult2<ArrayList<Feed>> invoke() {
      // Page numbers here start at 1.
      return NewestFragment.getMode(this.fragment).loadFirstFeedPage(1);
   }

   NewestFirstPageRequest(NewestFragment fragment) {
      super(0);
      this.fragment = fragment;
   }
}
