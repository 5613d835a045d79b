/*
 * Fixed pairing of an int feed ID with an int weight; neither value is checked.
 */
package com.sellara.polly.dto;

public final class SortVm {
  private final int feedId;
  private final int weight;

  public final int getFeedId() {
    return this.feedId;
  }

  public final int getWeight() {
    return this.weight;
  }

  public SortVm(int feedId, int weight) {
    this.feedId = feedId;
    this.weight = weight;
  }
}
