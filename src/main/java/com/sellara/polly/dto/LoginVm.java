/*
 * Holds the name, password and optional feed ID list for a login as a mutable value object; each
 * setter replaces its field in place.
 */
package com.sellara.polly.dto;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoginVm {
  @NotNull
  private String name;
  @NotNull
  private String password;

  /**
   * The only field that may be null, and getFeedIds returns it as is, so callers must handle a
   * missing list.
   */
  @Nullable
  private List<Integer> feedIds;

  @Nullable
  public final List<Integer> getFeedIds() {
    return feedIds;
  }

  /**
   * Stores the given list reference itself, so later changes to the caller's list show through
   * here.
   */
  public LoginVm(@NotNull String name, @NotNull String password, @Nullable List<Integer> feedIds) {
    this.name = name;
    this.password = password;
    this.feedIds = feedIds;
  }

  @NotNull
  public final String getName() {
    return name;
  }

  @NotNull
  public final String getPassword() {
    return password;
  }

  public final void setFeedIds(@Nullable List<Integer> feedIds) {
    this.feedIds = feedIds;
  }

  public final void setName(@NotNull String name) {
    this.name = name;
  }

  public final void setPassword(@NotNull String password) {
    this.password = password;
  }
}
