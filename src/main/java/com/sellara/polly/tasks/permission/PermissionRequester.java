/*
 * Marker interface with no methods; PermissionUtils implements it.
 */
package com.sellara.polly.tasks.permission;

public interface PermissionRequester {
}
