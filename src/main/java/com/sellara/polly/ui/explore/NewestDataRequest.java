/*
 * Background loader: when invoked, it calls loadFirstFeedPage on the fragment's mode object with
 * the page number captured at construction and returns the DataResult2 as it is.
 */
package com.sellara.polly.ui.explore;

import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.entity.Feed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class NewestDataRequest extends Lambda<DataResult2<ArrayList<Feed>>> implements Function0<DataResult2<ArrayList<Feed>>> {
   final NewestFragment fragment;
   final int page;

   @Override
   @NotNull
   public final DataResult2<ArrayList<Feed>> invoke() {
      return NewestFragment.getMode(this.fragment).loadFirstFeedPage(this.page);
   }

   NewestDataRequest(NewestFragment fragment, int page) {
      super(0);
      this.fragment = fragment;
      this.page = page;
   }
}
