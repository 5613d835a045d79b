/*
 * A Kotlin callback that receives the result of a page load for the subject feed list. It does
 * nothing once the fragment is detached or its activity is gone or destroyed. Otherwise it stores
 * the page's feeds, hides loading after a failed first page, or marks the load-more row as an
 * error after a failed later page.
 */
package com.sellara.polly.ui.explore.feed;

import android.app.Activity;

import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.dto.x.PagedResultX;
import com.sellara.polly.entity.Feed;
import com.sellara.polly.ui.common.LoadMoreViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class PageLoadCallback extends Lambda<Unit> implements Function1<Object, Unit> {
  final FeedBySubjectFragment fragment;

  PageLoadCallback(FeedBySubjectFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  @Override
  public Unit invoke(Object o) {
    this.onPageLoaded((DataResult2)o);
    return Unit.INSTANCE;
  }

  public final void onPageLoaded(@NotNull DataResult2<PagedResultX<Feed>> data) {
    // These checks keep a late result from updating a screen that no longer exists.
    if (!this.fragment.isDetached() && this.fragment.getActivity() != null) {
      Activity activity = this.fragment.getActivity();
      // getActivity is read a second time; if it turned null between the two reads, this throws.
      if (activity == null) {
        throw new NullPointerException();
      } else {
        if (activity.isDestroyed()) {
          return;
        } else {
          // Data counts only when the call succeeded and both the paged result and its list are
          // non-null. The list and its page number are then passed to the fragment.
          if (data.getSucceeded() && data.getData() != null && data.getData().getData() != null) {
            FeedBySubjectFragment.setPageDataOf(this.fragment, data.getData().getData(), data.getData().getPage());
          } else if (FeedBySubjectFragment.getCurrentPage(this.fragment) == 1) {
            FeedBySubjectFragment.hideLoadingOf(this.fragment);
          } else {
            // On a later page, such as page 3, the last list item is switched to the Error state
            // through the recycler's adapter, and the rows already shown are kept.
            LoadMoreViewHolder.helper.replaceLastState(LoadMoreViewHolder.LoadState.Error, FeedBySubjectFragment.getItems(this.fragment), FeedBySubjectFragment.getRecycler(this.fragment).getAdapter());
          }

        }
      }
    }
  }
}
