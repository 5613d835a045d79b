/*
 * Zero-argument function that writes the fragment's current feed list as the feed order through
 * the repository's saveFeedOrder, and returns that call's boolean result, boxed by invoke.
 */
package com.sellara.polly.ui.resort;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ChangedCheck
   extends Lambda
   implements Function0 {
   final ResortFragment fragment;

   ChangedCheck(ResortFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      return this.isChanged();
   }

   public final boolean isChanged() {
      return ResortFragment.getSortOrder(this.fragment).saveFeedOrder(ResortFragment.getFeeds(this.fragment));
   }
}
