package o

import android.os.Build
import androidx.core.content.pm.PackageInfoCompat

/** The app's own manifest as the JS bridge hands it to a page: its id, version and platform. */
fun PrireRoApplication.getAppManifest(): Map<String, Any> {
    val info = packageManager.getPackageInfo(packageName, 0)
    return mapOf(
        "bundle_id" to packageName,
        "version" to (info.versionName ?: ""),
        "build" to PackageInfoCompat.getLongVersionCode(info),
        "platform" to DeviceUtils.getOsName(),
        "os_version" to Build.VERSION.SDK_INT,
    )
}
