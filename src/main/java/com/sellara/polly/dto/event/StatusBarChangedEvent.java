/*
 * Carries no data; receiving an instance is itself the signal.
 */
package com.sellara.polly.dto.event;

public final class StatusBarChangedEvent {
}
