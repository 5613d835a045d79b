/*
 * Fixed event with a subscription flag, a feed ID and an optional source string.
 */
package com.sellara.polly.dto.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

public final class SubscriptionEvent {
  private final boolean isSubscription;
  private final int feedId;
  /**
   * Null when the caller passes null or sets bit 4 in the mask constructor.
   */
  @Nullable
  private final String from;

  public final boolean isSubscription() {
    return this.isSubscription;
  }

  public final int getFeedId() {
    return this.feedId;
  }

  @Nullable
  public final String getFrom() {
    return this.from;
  }

  public SubscriptionEvent(boolean isSubscription, int feedId, @Nullable String from) {
    this.isSubscription = isSubscription;
    this.feedId = feedId;
    this.from = from;
  }

  // Default-argument constructor: bit 4 of the mask means from was omitted
  public SubscriptionEvent(boolean isSubscription, int feedId, String from, int mask, DefaultConstructorMarker marker) {
    // Example: mask 4 discards the from argument and stores null; mask 0 keeps it, so a source of
    // "x" stays "x".
    this(isSubscription, feedId, (mask & 4) != 0 ? null : from);
  }
}
