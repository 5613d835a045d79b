/*
 * Fixed query for one feed, holding a feed ID and an article ID as longs.
 */
package com.sellara.polly.dto;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SingleFeedQueryVm {
  private final long feedId;
  private final long articleId;

  public final long getArticleId() {
    return this.articleId;
  }

  public final long getFeedId() {
      return this.feedId;
  }

  public SingleFeedQueryVm(long feedId, long articleId) {
      this.feedId = feedId;
      this.articleId = articleId;
  }

  // Default-argument constructor: bit 2 of the mask means articleId was omitted
  public SingleFeedQueryVm(long feedId, long articleId, int mask, DefaultConstructorMarker marker) {
    // Example: feedId 5, articleId 9 and mask 2 store feedId 5 and articleId 0; mask 0 keeps 9.
    this(feedId, (mask & 2) != 0 ? 0L : articleId);
  }
}
