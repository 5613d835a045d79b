/*
 * Base for a single runtime-permission request that holds its activity through a weak reference.
 * The constructor fixes the request code and permission list from the subclass and prebuilds a
 * denial AlertDialog. PermissionUtils then calls doInBackground directly, which either reports
 * already-held permissions to the callback at once or asks the system. The system's answer comes
 * back through PermissionUtils into onRequestPermissionsResult, which reports only a full grant,
 * so a denial produces no callback.
 */
package com.sellara.polly.tasks.permission.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.NonNull;

import com.sellara.polly.tasks.permission.AppNameHelper;
import com.sellara.polly.tasks.permission.PermissionResultCallback;
import com.sellara.polly.tasks.permission.PermissionUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PermissionTask extends AsyncTask<Void, Void, Boolean> {

    @NotNull
    public abstract String[] getDefaultPerms();

    public abstract int getRequestCode();

    @NotNull
    private String settingsHint;
    @NotNull
    private final String tag;
    @NotNull
    private String deniedTipText;
    @Nullable
    private Dialog alertDialog;
    @NotNull
    private WeakReference<Activity> activityRef;
    @NotNull
    private AlertDialog.Builder dialogBuilder;
    private final int requestCode;
    private String[] perms;
    @NotNull private String titleText;
    @NotNull private String allowText;
    @NotNull private String settingsText;
    @Nullable private Dialog deniedDialog;
    @Nullable private Dialog settingsDialog;
    @NotNull private PermissionResultCallback callback;
    @NotNull private String deniedMessage;
    @NotNull private final String reauthorizeTip;

    /**
     * Only reached when hasPermissions returned false, which cannot happen below API 23, so the
     * version guard just protects the Activity.requestPermissions call.
     */
    private final void requestSystemPermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            Activity activity = this.activityRef.get();
            activity.requestPermissions(this.perms, this.requestCode);
        }

    }

    /**
     * PermissionUtils checks whether this dialog is showing and refuses new requests meanwhile.
     */
    @Nullable
    public final Dialog getDialog() {
        return this.alertDialog;
    }

    @NotNull
    public final WeakReference<Activity> getActivityRef() {
        return this.activityRef;
    }

    /**
     * Returns false on every path. An empty perms list does nothing, and permissions already
     * granted call back without a system prompt.
     */
    @NotNull
    public  Boolean doInBackground(@NotNull Void... params){
        if (this.perms != null && this.perms.length != 0) {
            PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
            Context context = this.activityRef.get();
            // Arrays.copyOf hands hasPermissions a copy of the array as its varargs.
            if (permissionUtils.hasPermissions(context, Arrays.copyOf(this.perms, this.perms.length))) {
                this.callback.onPermissionsResult(this.requestCode, this.perms);
            } else {
                this.requestSystemPermissions();
            }
        }

        return false;
    }

    public PermissionTask(@NonNull @NotNull Activity activity,
                          @Nullable String[] perms,
                          @NotNull String deniedTipText,
                          boolean cancelable,
                          @Nullable Dialog deniedDialog,
                          @Nullable Dialog settingsDialog,
                          @NonNull @NotNull PermissionResultCallback permsCallBack) {
        super();
        this.deniedTipText = deniedTipText;
        this.titleText = "提示";
        this.allowText = "允许";
        this.settingsText = "设置";
        this.deniedMessage = "拒绝相关权限，将影响相关功能的使用。";
        this.reauthorizeTip = "\n请重新授权";
        this.deniedDialog = deniedDialog;
        this.settingsDialog = settingsDialog;
        this.callback = permsCallBack;
        // getRequestCode and getDefaultPerms are virtual calls made before the subclass
        // constructor body runs, so overrides must not read subclass fields.
        this.requestCode = this.getRequestCode();
        // Fall back to the default permissions when none are given
        if (perms != null && perms.length != 0) {
            this.perms = perms;
        } else {
            this.perms = this.getDefaultPerms();
        }

        this.activityRef = new WeakReference<>(activity);
        // The settings hint embeds the app label from AppNameHelper, which is empty if the package
        // lookup fails.
        AppNameHelper appNameHelper = AppNameHelper.INSTANCE;
        Context context = this.activityRef.get();
        this.settingsHint = "\n请在[设置-应用-" + appNameHelper.getAppName(context) + "-权限]中设置";
        // The dialog's cancelable flag and its negative button share one value:
        // CancelOrFinishListener cancels when it is true and finishes the activity when it is
        // false.
        this.dialogBuilder = (new AlertDialog.Builder(this.activityRef.get())).setTitle((CharSequence) this.titleText).setMessage((CharSequence) (this.deniedMessage + this.reauthorizeTip)).setCancelable(cancelable).setNegativeButton((CharSequence) "取消", new CancelOrFinishListener(this, cancelable));
        this.alertDialog = this.dialogBuilder.create();
        this.tag = "RequestPermsTask";
    }


    /**
     * The activity's answer to this task's request: the callback runs once every permission was
     * granted.
     */
    public final void onRequestPermissionsResult(int requestCode, @NotNull int[] grantResults) {
        // A different code belongs to another request, and an empty result means the interaction
        // was cancelled; for example, [GRANTED, DENIED] also returns, at the second entry, with no
        // callback.
        if (requestCode != this.requestCode || grantResults.length == 0) return;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return;
        }
        this.callback.onPermissionsResult(requestCode, this.perms);
    }
}
