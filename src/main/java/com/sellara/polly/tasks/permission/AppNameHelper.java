/*
 * Singleton that looks up the app's user-visible label for a context's own package through the
 * PackageManager.
 */
package com.sellara.polly.tasks.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public final class AppNameHelper {

    @NotNull
    public final String getAppName(@NotNull Context context) {
        WeakReference<Context> weakReference = new WeakReference<>(context);
        PackageManager packageManager = weakReference.get().getPackageManager();
        // The label comes from the package's ApplicationInfo; a NameNotFoundException is printed
        // and turned into an empty string rather than thrown.
        try {
            return packageManager.getApplicationInfo(weakReference.get().getPackageName(), 0)
                    .loadLabel(packageManager)
                    .toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    private AppNameHelper() {
    }

    public static final AppNameHelper INSTANCE;

    static {
        INSTANCE = new AppNameHelper();
    }
}
