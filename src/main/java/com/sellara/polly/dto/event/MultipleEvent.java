/*
 * Keyed event with any number of payload values of any type.
 */
package com.sellara.polly.dto.event;

import org.jetbrains.annotations.NotNull;

public final class MultipleEvent {
  @NotNull
  private final String key;
  @NotNull
  private final Object[] datas;

  @NotNull
  public final String getKey() {
    return this.key;
  }

  @NotNull
  public final Object[] getDatas() {
    return this.datas;
  }

  /**
   * Keeps the varargs array itself, so a caller passing an array shares it; with no extra
   * arguments datas is empty, not null.
   */
  public MultipleEvent(@NotNull String key, @NotNull Object... datas) {
    this.key = key;
    this.datas = datas;
  }
}
