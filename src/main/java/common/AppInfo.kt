package common

/** This app's own package facts, as the device status report sends them. */
object AppInfo {
    /** The installed version's name (the manifest's versionName), or "" when it has none. */
    @JvmStatic
    fun versionName(): String {
        val context = AppContext.current()
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
