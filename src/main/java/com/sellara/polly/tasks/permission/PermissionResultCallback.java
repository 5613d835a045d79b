/*
 * Receives a task's request code and permission list once all of them are granted.
 */
package com.sellara.polly.tasks.permission;

import org.jetbrains.annotations.NotNull;

public interface PermissionResultCallback {
    void onPermissionsResult(int requestCode,
                             @NotNull String[] perms);
}
