package o

import android.os.Build
import common.NavConfig
import java.io.File
import shared.NavStore

/** The app as the event sync presents it to the event node (user agent, rooted device), and the event's navs it keeps. */
class AppInfo private constructor() {

    fun userAgent(): String = "PrireRo/${common.AppInfo.versionName()} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"

    /** The bootstrap's navs, by nav id, for the screens that open a nav by id. */
    fun updateNavs(navs: Map<String, Map<String, Any>>) {
        NavStore.instance.navDefinitions = navs
        NavConfig.instance.storeNavs(navs)
    }

    class OwnerHelper {
        fun instance(): AppInfo = INSTANCE
    }

    companion object {
        private val INSTANCE = AppInfo()

        @JvmField
        val ownerHelper = OwnerHelper()

        /** Whether the device is rooted: an `su` binary in one of the usual places. */
        @JvmStatic
        fun isJailbroken(): Boolean =
            listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() }
    }
}
