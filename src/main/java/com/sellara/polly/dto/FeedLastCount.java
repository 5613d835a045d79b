/*
 * Immutable pair of a feed id and an integer count; the constructor takes feedId first, then
 * count.
 */
package com.sellara.polly.dto;

public final class FeedLastCount {
    private final int count;
    private final int feedId;

    public FeedLastCount(int feedId, int count) {
        this.feedId = feedId;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getFeedId() {
        return this.feedId;
    }
}
