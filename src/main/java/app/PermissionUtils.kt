/*
 * Groups Android runtime-permission helpers: fixed permission sets, a check that every listed
 * permission is granted to the application context, and a shortcut to this app's system settings
 * page.
 */
package app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import o.AppContextHolder
import kotlin.jvm.JvmStatic

object PermissionUtils {
    /**
     * The getters return these same array instances on every call, so all callers share them.
     */
    private val ALL_PERMISSIONS = arrayOf("android.permission.INTERNET", "android.permission.CAMERA", "android.permission.RECORD_AUDIO")
    private val AUDIO_PERMISSIONS = arrayOf("android.permission.INTERNET", "android.permission.RECORD_AUDIO")
    @JvmStatic
    fun allPermissions(): Array<String> {
        return ALL_PERMISSIONS
    }
    @JvmStatic
    fun audioPermissions(): Array<String> {
        return AUDIO_PERMISSIONS
    }
    @JvmStatic
    fun openAppSettings(activity: Activity) {
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.data = Uri.fromParts("package", activity.packageName, null)
        // Request code 27083 lets the activity recognise the result when the user comes back from
        // settings.
        activity.startActivityForResult(intent, 27083)
    }

    @JvmStatic
    fun hasPermissions(vararg permissions: String): Boolean {
        // Below Android M, permissions are granted at install time, so the check passes; an empty
        // argument list also returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        for (perm in permissions) {
            if (ContextCompat.checkSelfPermission(AppContextHolder.getApplication() as Context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun hasPermissions(permission: String): Boolean {
        return hasPermissions(*arrayOf(permission))
    }
}
