/*
 * Process-wide entry point for runtime permission requests: it keeps one static current
 * PermissionTask, starts it, and routes the activity's permission results back to it. A new
 * request is dropped while the current task's dialog is showing. Otherwise the new task replaces
 * the current one, so results for an older request reach the newer task, which filters them by
 * request code. It also keeps a weak reference to the latest requesting activity.
 */
package com.sellara.polly.tasks.permission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.core.content.ContextCompat;

import com.sellara.polly.tasks.permission.request.CustomPermsTask;
import com.sellara.polly.tasks.permission.request.PermissionTask;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PermissionUtils implements PermissionRequester {

    public void requestPermissions(@NotNull Activity activity, @NotNull CustomPermsTask requestCustomPermsTask) {
        startTask(activity, requestCustomPermsTask);
    }

    private void startTask(Activity activity, PermissionTask task) {
        this.rememberActivity(activity);
        if (currentTask != null) {
            Dialog dialog = currentTask.getDialog();
            // Do not start a new request while the current task's dialog is visible
            if (dialog.isShowing()) return;
        }

        currentTask = task;
        // doInBackground is called directly rather than through execute, so the permission check
        // and the system request run on the caller's thread.
        currentTask.doInBackground();
    }

    /**
     * Activities that request permissions forward their onRequestPermissionsResult here, to the
     * waiting task.
     */
    public void onRequestPermissionsResult(int requestCode, @NotNull int[] grantResults) {
        // With no task started, the result is dropped.
        if (currentTask != null) currentTask.onRequestPermissionsResult(requestCode, grantResults);
    }

    public boolean hasPermissions(@NonNull @NotNull Context context,
                                  @Size(min = 1L) @NotNull String... perms) {
        // Runtime permissions exist only from API 23; below that, every permission counts as
        // granted at install.
        if (Build.VERSION.SDK_INT < 23) {
            Log.w("PermsUtils", "hasPermissions: API 版本小于 M,默认为true");
            return true;
        }

        for (String perm : perms) {
            // The loop stops at the first missing permission, and an empty list returns true.
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    @Nullable
    private static PermissionTask currentTask;
    @Nullable
    private static WeakReference<Activity> activityRef;

    private PermissionUtils() {
    }

    public static final PermissionUtils INSTANCE;

    static {
        INSTANCE = new PermissionUtils();
    }

    /**
     * Replaces the remembered activity when none is stored, when the old one was collected, or
     * when the new one has a different local class name. A second instance of the same activity
     * class keeps the first reference for as long as it is alive.
     */
    private void rememberActivity(Activity activity) {
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
        } else {
            if (activityRef != null) {
                if (activityRef.get() == null) {
                    activityRef = new WeakReference<>(activity);
                    return;
                }
            }

            if (activityRef != null) {
                Activity remembered = activityRef.get();
                String rememberedName = remembered.getLocalClassName();
                String currentName = activity.getLocalClassName();
                if (!TextUtils.equals(rememberedName, currentName)) {
                    activityRef.clear();
                    activityRef = new WeakReference<>(activity);
                }
            }

        }
    }
}
