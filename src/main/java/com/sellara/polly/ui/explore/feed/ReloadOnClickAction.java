/*
 * A Kotlin click callback that reloads the subject feed list by requesting the fragment's current
 * page again.
 */
package com.sellara.polly.ui.explore.feed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ReloadOnClickAction extends Lambda<Unit> implements Function1<Object, Unit> {
  final FeedBySubjectFragment fragment;

  ReloadOnClickAction(FeedBySubjectFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public Unit invoke(Object o) {
    this.reloadPage((View)o);
    return Unit.INSTANCE;
  }

  /**
   * The clicked view is not used; only the click matters.
   */
  public final void reloadPage(@NotNull View it) {
    FeedBySubjectFragment fragment = this.fragment;
    // This requests the same page rather than the next, so a page 2 that failed to load is fetched
    // again as page 2.
    FeedBySubjectFragment.requestPage(fragment, FeedBySubjectFragment.getCurrentPage(fragment));
  }
}
