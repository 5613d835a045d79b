/*
 * Declares the permission helper's contract. Four request methods each take the activity and a
 * task of a specific kind. A result hook receives the activity's forwarded permission callback. A
 * check method tells whether permissions are already held.
 */
package com.valbeto.frame.base.utils.permissions

import android.app.Activity
import android.content.Context

import androidx.annotation.Size

import com.valbeto.frame.base.utils.permissions.perms.RequestCameraPermsTask
import com.valbeto.frame.base.utils.permissions.perms.RequestCustomPermsTask
import com.valbeto.frame.base.utils.permissions.perms.RequestJPushSdkPermsTask
import com.valbeto.frame.base.utils.permissions.perms.RequestMapSdkPermsTask

interface IPermsUtilsMethod {
    fun requestCustomPerms(activity: Activity, requestCustomPermsTask: RequestCustomPermsTask)

    fun requestMapSdkPerms(activity: Activity, requestMapSdkPermsTask: RequestMapSdkPermsTask)

    fun requestJPushSdkPerms(activity: Activity, requestJPushSdkPermsTask: RequestJPushSdkPermsTask)

    fun requestCameraPerms(activity: Activity, requestCameraPermsTask: RequestCameraPermsTask)

    /**
     * The parameters mirror Activity.onRequestPermissionsResult, so an activity can forward its
     * callback arguments unchanged.
     */
    fun onRequestPermsResult(requestCode: Int, perms: Array<String>, grantResults: IntArray)

    fun hasPerms(context: Context, @Size(min = 1) vararg perms: String): Boolean
}
