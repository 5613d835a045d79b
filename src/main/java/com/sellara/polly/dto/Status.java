/*
 * Three states of an operation: loading, succeeded or failed.
 */
package com.sellara.polly.dto;

public enum Status {
  LOADING,
  SUCCEEDED,
  FAILED
}
