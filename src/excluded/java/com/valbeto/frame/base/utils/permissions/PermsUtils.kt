/*
 * Implements the permission contract as a process-wide singleton holding one current task and a
 * weak reference to the requesting activity. Each typed request funnels into one private path that
 * records the activity, stores the task and starts it. The activity must then forward its
 * permission callback to onRequestPermsResult. That method splits the results and tells the stored
 * task to report success or show a denial or permanent-denial dialog. A request must come before
 * any forwarded result, because the result path dereferences the stored task with !!.
 */
package com.valbeto.frame.base.utils.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.annotation.Size
import androidx.core.content.ContextCompat

import com.valbeto.frame.base.utils.permissions.perms.RequestCameraPermsTask
import com.valbeto.frame.base.utils.permissions.perms.RequestCustomPermsTask
import com.valbeto.frame.base.utils.permissions.perms.RequestJPushSdkPermsTask
import com.valbeto.frame.base.utils.permissions.perms.RequestMapSdkPermsTask
import com.valbeto.frame.base.utils.permissions.perms.RequestPermsTask

import java.lang.ref.WeakReference
import java.util.ArrayList

object PermsUtils : IPermsUtilsMethod {
    const val TAG = "PermsUtils"

    /**
     * Shared by all callers, so only one task is tracked at a time; a new request replaces the
     * previous one.
     */
    var curRequestRequestPermsTask: RequestPermsTask? = null
    /**
     * Held weakly so this singleton does not keep a finished activity from being collected.
     */
    var weakReferenceActivity: WeakReference<Activity>? = null

    override fun requestCustomPerms(activity: Activity, requestCustomPermsTask: RequestCustomPermsTask) {
        request(activity, requestCustomPermsTask)
    }

    override fun requestMapSdkPerms(activity: Activity, requestMapSdkPermsTask: RequestMapSdkPermsTask) {
        request(activity, requestMapSdkPermsTask)
    }

    override fun requestJPushSdkPerms(activity: Activity, requestJPushSdkPermsTask: RequestJPushSdkPermsTask) {
        request(activity, requestJPushSdkPermsTask)
    }

    override fun requestCameraPerms(activity: Activity, requestCameraPermsTask: RequestCameraPermsTask) {
        request(activity, requestCameraPermsTask)
    }

    private fun request(activity: Activity, requestRequestPermsTask: RequestPermsTask) {
        setWeakReferenceActivity(activity)
        // While the current task's tip dialog is on screen, a new request is dropped, so the user
        // sees one prompt at a time.
        if (curRequestRequestPermsTask != null && curRequestRequestPermsTask!!.curShowedTipDialog!!.isShowing) {
            return
        }
        // The task is stored first so the later result callback can compare its requestCode.
        curRequestRequestPermsTask = requestRequestPermsTask
        curRequestRequestPermsTask!!.doInBackground()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermsResult(requestCode: Int, perms: Array<String>, grantResults: IntArray) {
        // Callbacks whose code differs from the current task's are ignored entirely.
        if (requestCode == curRequestRequestPermsTask!!.requestCode) {
            val allPerms = ArrayList<String>()
            val deniedPerms = ArrayList<String>()
            for ((i, p) in perms.withIndex()) {
                // grantResults lines up with perms by index. For perms [CAMERA, LOCATION] with
                // results [GRANTED, DENIED], allPerms gets CAMERA and deniedPerms gets LOCATION,
                // so the denial branches run.
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allPerms.add(p)
                } else {
                    deniedPerms.add(p)
                }
            }

            // Both lists are empty only when perms itself was empty, and then no callback or
            // dialog fires.
            if (allPerms.isEmpty() && deniedPerms.isEmpty()) {
                return
            }

            if (!allPerms.isEmpty() && deniedPerms.isEmpty()) {
                // The full perms array is reported, which here equals the granted list.
                curRequestRequestPermsTask!!.permsCallBack.allPermsGranted(requestCode, perms)
                return
            }

            //永久被拒绝  显示提示弹窗
            if (somePermsPermanentlyDenied(perms)) {
                // A permanent denial of any permission takes priority over the ordinary denial
                // dialog.
                curRequestRequestPermsTask!!.showPermanentlyDeniedTipDialog()
                return
            }
            //权限被拒绝
            curRequestRequestPermsTask!!.showDeniedTipDialog()
        }
    }

    override fun hasPerms(context: Context, @Size(min = 1) vararg perms: String): Boolean {
        // Below API 23, permissions are granted at install time, so every check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.w(TAG, "hasPermissions: API 版本小于 M,默认为true")
            return true
        }
        // True only if every named permission is granted.
        return perms.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun somePermsPermanentlyDenied(perms: Array<String>): Boolean {
        for (perm in perms) {
            if (weakReferenceActivity!!.get()!!.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED &&
                //用户点击不在提醒，拒绝授权
                !weakReferenceActivity!!.get()!!.shouldShowRequestPermissionRationale(perm)
            ) {
                Log.e(TAG, "somePermsPermanentlyDenied-被永久拒绝的权限：$perm")
                // Stops at the first match, so at most one permission is logged.
                return true
            }
        }
        return false
    }

    private fun setWeakReferenceActivity(activity: Activity) {
        // The same activity instance passed again matches no branch and keeps the existing
        // reference.
        when {
            // The reference is replaced when it is absent, cleared, or points to another activity
            // instance.
            weakReferenceActivity == null -> weakReferenceActivity = WeakReference(activity)

            weakReferenceActivity != null && weakReferenceActivity!!.get() == null ->
                weakReferenceActivity = WeakReference(activity)

            weakReferenceActivity != null &&
                    weakReferenceActivity!!.get() !== activity -> {
                weakReferenceActivity!!.clear()
                weakReferenceActivity = WeakReference(activity)
            }
        }
    }
}
