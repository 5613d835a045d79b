/*
 * Mutable holder for a translation result: an error code, the query, translated strings, UK and US
 * phonetics, web entries and a basic entry. There is no explicit constructor, so an instance is
 * filled field by field through the setters, and every field but errorCode starts null and may
 * stay so. Setters store the given list references without copying them.
 */
package com.sellara.polly.dto;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Translation {
  /**
   * Starts as "0", so an instance nobody has filled still reports that code rather than null.
   */
  @NotNull
  private String errorCode = "0";
  @Nullable
  private String query;
  @Nullable
  private ArrayList<String> translation;
  @Nullable
  private String ukPhonetic;
  @Nullable
  private String usPhonetic;
  /**
   * Each entry pairs a key string with a list of strings; KeyValuePair and Basic come from this
   * same package, as nothing imports them.
   */
  @Nullable
  private ArrayList<KeyValuePair<String, ArrayList<String>>> web;
  @Nullable
  private Basic basic;

  @NotNull
  public final String getErrorCode() {
    return this.errorCode;
  }

  @Nullable
  public final String getQuery() {
    return this.query;
  }

  @Nullable
  public final ArrayList<String> getTranslation() {
    return this.translation;
  }

  @Nullable
  public final String getUkPhonetic() {
    return this.ukPhonetic;
  }

  @Nullable
  public final String getUsPhonetic() {
    return this.usPhonetic;
  }

  @Nullable
  public final ArrayList<KeyValuePair<String, ArrayList<String>>> getWeb() {
    return this.web;
  }

  @Nullable
  public final Basic getBasic() {
    return this.basic;
  }

  public final void setErrorCode(@NotNull String errorCode) {
    this.errorCode = errorCode;
  }

  public final void setQuery(@Nullable String query) {
    this.query = query;
  }

  public final void setTranslation(@Nullable ArrayList<String> translation) {
    this.translation = translation;
  }

  public final void setUkPhonetic(@Nullable String ukPhonetic) {
    this.ukPhonetic = ukPhonetic;
  }

  public final void setUsPhonetic(@Nullable String usPhonetic) {
    this.usPhonetic = usPhonetic;
  }

  public final void setWeb(@Nullable ArrayList<KeyValuePair<String, ArrayList<String>>> web) {
    this.web = web;
  }

  public final void setBasic(@Nullable Basic basic) {
    this.basic = basic;
  }
}
