/*
 * Pairs a resource ID and a title ID with an optional click callback; all three are fixed once
 * built.
 */
package com.sellara.polly.dto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.Nullable;

public final class ShareItem {
  private final int resId;
  private final int titleId;
  /**
   * Null means no action, so callers must check it before invoking the callback.
   */
  @Nullable
  private final Function0<Unit> onClick;

  public final int getResId() {
    return this.resId;
  }

  public final int getTitleId() {
    return this.titleId;
  }

  @Nullable
  public final Function0<Unit> getOnClick() {
    return this.onClick;
  }

  public ShareItem(int resId, int titleId, @Nullable Function0<Unit> onClick) {
    this.resId = resId;
    this.titleId = titleId;
    this.onClick = onClick;
  }

  // Default-argument constructor: bit 4 of the mask means onClick was omitted
  public ShareItem(int resId, int titleId, Function0 onClick, int mask, DefaultConstructorMarker marker) {
    // Example: mask 4 drops the passed onClick and stores null; any other mask bits leave all
    // three arguments as given.
    this(resId, titleId, (mask & 4) != 0 ? null : onClick);
  }
}
