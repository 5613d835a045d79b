/*
 * Enumerates four placeholder states: nothing, loading, error and no data.
 */
package com.sellara.polly.dto;

public enum PlaceholderType {
  Nothing,
  Loading,
  Error,
  NoDataHere
}
