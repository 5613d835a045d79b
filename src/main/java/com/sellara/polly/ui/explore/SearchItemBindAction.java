/*
 * A Kotlin two-argument callback that takes a view holder and a feed. It hands a
 * SearchSubscribeRunnable, built from this action, the feed and the holder, to the fragment's
 * executor; invoke only forwards its arguments and returns Unit.
 */
package com.sellara.polly.ui.explore;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.entity.Feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class SearchItemBindAction extends Lambda<Unit> implements Function2<RecyclerView.ViewHolder, Feed, Unit> {
  final SearchFragment fragment;

  @Override
  public Unit invoke(RecyclerView.ViewHolder holder, Feed item) {
    this.runItemTask((RecyclerView.ViewHolder)holder, (Feed)item);
    return Unit.INSTANCE;
  }

  public final void runItemTask(@NotNull RecyclerView.ViewHolder vh, @NotNull Feed feed) {
    // runItemTask returns at once; the subscribe work runs later on whatever thread the executor
    // uses.
    this.fragment.getExecutor().execute(new SearchSubscribeRunnable(this, feed, vh));
  }

  SearchItemBindAction(SearchFragment fragment) {
    // The arity of 2 matches the two parameters of invoke.
    super(2);
    this.fragment = fragment;
  }
}
