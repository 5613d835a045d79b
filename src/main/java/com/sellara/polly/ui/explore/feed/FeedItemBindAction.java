/*
 * A Kotlin two-argument callback for the subject feed list. It casts the holder and the feed, then
 * submits a FeedSubscribeRunnable built from this action, the feed and the holder to the
 * fragment's executor.
 */
package com.sellara.polly.ui.explore.feed;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.entity.Feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class FeedItemBindAction extends Lambda<Unit> implements Function2<Object, Object, Unit> {
  final FeedBySubjectFragment fragment;

  FeedItemBindAction(FeedBySubjectFragment fragment) {
    super(2);
    this.fragment = fragment;
  }

  @Override
  public Unit invoke(Object holder, Object item) {
    // The arguments arrive as Object; anything other than a ViewHolder and a Feed throws
    // ClassCastException here.
    this.runItemTask((RecyclerView.ViewHolder)holder, (Feed)item);
    return Unit.INSTANCE;
  }

  public final void runItemTask(@NotNull RecyclerView.ViewHolder vh, @NotNull Feed feed) {
    // The executor comes from the fragment's static accessor; the subscribe work runs there, after
    // this method has returned.
    FeedBySubjectFragment.getExecutor(this.fragment).execute(new FeedSubscribeRunnable(this, feed, vh));
  }
}
