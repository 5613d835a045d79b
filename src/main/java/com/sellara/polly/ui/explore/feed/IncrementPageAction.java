/*
 * A Kotlin one-argument callback that loads the next page of the subject feed list by asking the
 * fragment for its current page plus one.
 */
package com.sellara.polly.ui.explore.feed;

import com.sellara.polly.entity.Feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class IncrementPageAction extends Lambda<Unit> implements Function1<Object, Unit> {
  final FeedBySubjectFragment fragment;

  IncrementPageAction(FeedBySubjectFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public Unit invoke(Object o) {
    this.incrementPage((Feed)o);
    return Unit.INSTANCE;
  }

  /**
   * The feed argument is not used; only the call itself triggers the load.
   */
  public final void incrementPage(@NotNull Feed it) {
    FeedBySubjectFragment fragment = this.fragment;
    // For example, with the current page at 3 this requests page 4.
    FeedBySubjectFragment.requestPage(fragment, FeedBySubjectFragment.getCurrentPage(fragment) + 1);
  }
}
