package com.sellara.polly.ui.explore.feed;

import com.sellara.polly.repo.SubscriptionRepository;
import com.sellara.polly.dto.x.DataResult2;
import com.sellara.polly.dto.x.Page;
import com.sellara.polly.dto.x.PagedResultX;
import com.sellara.polly.entity.Feed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Loads feeds for the fragment's subject using the page size given at construction.
 */
final class FetchPageQuery extends Lambda<DataResult2<PagedResultX<Feed>>> implements Function0<DataResult2<PagedResultX<Feed>>> {
  final FeedBySubjectFragment fragment;
  final int pageSize;

  FetchPageQuery(FeedBySubjectFragment fragment, int pageSize) {
    super(0);
    this.fragment = fragment;
    this.pageSize = pageSize;
  }

  @Override
  @NotNull
  public final DataResult2<PagedResultX<Feed>> invoke() {
    SubscriptionRepository repository = FeedBySubjectFragment.getFilter(this.fragment);
    Integer subjectId = FeedBySubjectFragment.getSubjectId(this.fragment);
    // The subject id must be set before this runs; otherwise it throws instead of querying.
    if (subjectId == null) {
      throw new NullPointerException();
    } else {
      // Apart from pageSize the page spec is fixed, so every call asks for the same page whatever
      // the fragment's current page is.
      return repository.loadFeedsBySubject(subjectId.intValue(), new Page(0, this.pageSize, 1, null));
    }
  }
}
