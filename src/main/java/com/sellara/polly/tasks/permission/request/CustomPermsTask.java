/*
 * PermissionTask with request code 1000 and no default permissions, so a null or empty perms
 * argument leaves the task with nothing to check or request. The short constructor passes no
 * denial or settings dialogs.
 */
package com.sellara.polly.tasks.permission.request;

import android.app.Activity;
import android.app.Dialog;

import androidx.annotation.NonNull;

import com.sellara.polly.tasks.permission.PermissionResultCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomPermsTask extends PermissionTask {

    /**
     * Called from the PermissionTask constructor before this class's own constructor body runs, so
     * it must return a value that needs no instance state.
     */
    @NotNull
    public String[] getDefaultPerms() {
        return new String[0];
    }

    public int getRequestCode() {
        return 1000;
    }

    public CustomPermsTask(@NotNull Activity activity, @Nullable String[] perms, @NotNull String deniedTipText, boolean cancelable, @NotNull PermissionResultCallback callBack) {
        this(activity, perms, deniedTipText, cancelable, (Dialog) null, (Dialog) null, callBack);
    }

    public CustomPermsTask(@NonNull @NotNull Activity activity,
                           @Nullable String[] perms,
                           @NotNull String deniedTipText,
                           boolean cancelable,
                           @Nullable Dialog deniedDialog,
                           @Nullable Dialog settingsDialog,
                           @NonNull @NotNull PermissionResultCallback permsCallBack) {
        super(activity, perms, deniedTipText, cancelable, deniedDialog, settingsDialog, permsCallBack);
    }


}
