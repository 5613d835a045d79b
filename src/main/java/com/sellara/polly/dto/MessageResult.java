/*
 * Carries an operation outcome: a fixed success flag plus an optional error message.
 */
package com.sellara.polly.dto;

import org.jetbrains.annotations.Nullable;

public class MessageResult {

  private final boolean succeeded;

  /**
   * May be null whatever succeeded is; nothing ties the two together.
   */
  @Nullable
  private final String errorMsg;

  public MessageResult(boolean succeeded, @Nullable String errorMsg) {
    this.succeeded = succeeded;
    this.errorMsg = errorMsg;
  }

  public final boolean getSucceeded() {
    return succeeded;
  }

  @Nullable
  public final String getErrorMsg() {
    return errorMsg;
  }
}
