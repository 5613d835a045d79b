/*
 * Empty Serializable class with no fields or methods, so instances carry no data.
 */
package com.sellara.polly.dto;

import java.io.Serializable;

public final class Here implements Serializable {
}
