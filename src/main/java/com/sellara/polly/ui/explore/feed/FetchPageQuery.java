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
 * Loads the given page of feeds for the fragment's subject; pages hold the default 20 feeds.
 */
final class FetchPageQuery extends Lambda<DataResult2<PagedResultX<Feed>>> implements Function0<DataResult2<PagedResultX<Feed>>> {
  final FeedBySubjectFragment fragment;
  final int page;

  FetchPageQuery(FeedBySubjectFragment fragment, int page) {
    super(0);
    this.fragment = fragment;
    this.page = page;
  }

  @Override
  @NotNull
  public final DataResult2<PagedResultX<Feed>> invoke() {
    SubscriptionRepository repository = FeedBySubjectFragment.getRepository(this.fragment);
    Integer subjectId = FeedBySubjectFragment.getSubjectId(this.fragment);
    // The subject id must be set before this runs; otherwise it throws instead of querying.
    if (subjectId == null) {
      throw new NullPointerException();
    } else {
      // Mask 1 leaves the size at its default, so page is the page's index.
      return repository.loadFeedsBySubject(subjectId.intValue(), new Page(0, this.page, 1, null));
    }
  }
}
