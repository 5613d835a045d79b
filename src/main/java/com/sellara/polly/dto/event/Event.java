/*
 * Generic keyed event: a string key with an optional payload of any type, both fixed once built.
 * READ_NEXT and SHOW_CLEAR_UPDATE_COUNT are the two predefined keys.
 */
package com.sellara.polly.dto.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Event {
  @NotNull
  public static final String READ_NEXT = "read_next";
  @NotNull
  public static final String SHOW_CLEAR_UPDATE_COUNT = "show_clear_update_count";
  public static final Companion Companion = new Companion();

  @NotNull
  private final String key;

  /**
   * Untyped, so a receiver must cast it to whatever type the sender used for that key.
   */
  @Nullable
  private final Object data;

  @NotNull
  public final String getKey() {
    return this.key;
  }

  @Nullable
  public final Object getData() {
    return this.data;
  }

  public Event(@NotNull String key, @Nullable Object data) {
    this.key = key;
    this.data = data;
  }

  // Default-argument constructor: bit 2 of the mask means data was omitted
  public Event(String key, Object data, int mask, DefaultConstructorMarker marker) {
    // Example: a READ_NEXT key, payload x and mask 2 store null as data whatever x is.
    this(key, (mask & 2) != 0 ? null : data);
  }

  public static final class Companion {
    private Companion() {
    }
  }
}
