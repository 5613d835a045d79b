/*
 * Describes an article query across several feeds through a feed ID list and an article ID, both
 * replaceable after construction.
 */
package com.sellara.polly.dto;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

// 文章查询条件
public final class MultiFeedQueryVm {
  @NotNull
  public List<Integer> feedIds;
  /**
   * Zero is the value whenever no article ID is supplied.
   */
  private int articleId = 0;

  public final int getArticleId() {
    return this.articleId;
  }

  @NotNull
  public final List<Integer> getFeedIds() {
    return this.feedIds;
  }

  public final void setArticleId(int articleId) {
    this.articleId = articleId;
  }

  public final void setFeedIds(@NotNull List<Integer> feedIds) {
    this.feedIds = feedIds;
  }

  public MultiFeedQueryVm(@NotNull List<Integer> feedIds, int articleId) {
    // Runs the no-arg constructor first, which applies the articleId initializer; the two
    // assignments after it then overwrite both fields.
    this();
    this.feedIds = feedIds;
    this.articleId = articleId;
  }

  // Default-argument constructor: bit 2 of the mask means articleId was omitted
  public MultiFeedQueryVm(List feedIds, int articleId, int mask, DefaultConstructorMarker marker) {
    // Example: mask 2 with articleId 7 stores 0; mask 0 keeps 7.
    this(feedIds, (mask & 2) != 0 ? 0 : articleId);
  }

  /**
   * An instance built here holds null in feedIds until setFeedIds is called.
   */
  public MultiFeedQueryVm() {
  }
}
