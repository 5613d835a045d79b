/*
 * Carries one boolean, isLogin, fixed at construction.
 */
package com.sellara.polly.dto.event;

public final class LoginEvent {
  private final boolean isLogin;

  public final boolean isLogin() {
    return this.isLogin;
  }

  public LoginEvent(boolean isLogin) {
    this.isLogin = isLogin;
  }
}
