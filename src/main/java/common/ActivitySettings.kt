package common

import android.app.Activity
import app.PermissionUtils

/** Opens this app's page in the system settings, where a denied permission can be granted. */
fun Activity.goToSettings() = PermissionUtils.openAppSettings(this)
