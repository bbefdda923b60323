/*
 * Turns an icon reference into a URL. Absolute http or https values come back unchanged. Relative
 * ones are split on slashes and passed, with the current event's node URL and eid, to a static
 * "read" method of a class loaded at runtime.
 */
package o

import android.text.TextUtils
import android.view.View
import kotlin.jvm.JvmStatic

class IconUrlResolver {
    companion object {
        @JvmStatic
        fun resolve(icon: String): String {
            if (icon.startsWith("https://") || icon.startsWith("http://")) {
                return icon
            }
            val event = EventSession.current().event
            val pathSegments = icon.split("/")
            val host = event.nodeUrl
            val eid = event.eid
            // For "a/b/c", filename is "a" and extension is "c". Without a slash, both hold the
            // whole string.
            val filename = pathSegments.firstOrNull() ?: ""
            val extension = pathSegments.lastOrNull() ?: ""
            // The relative path is resolved by a class loaded at runtime
            try {
                val metho = ClassResolver.loadClass(
                    (54844 - TextUtils.getOffsetAfter("", 0)).toChar(),
                    32 - View.combineMeasuredStates(0, 0),
                    -1 - TextUtils.indexOf("", '0', 0, 0)
                ) as Class<*>
                return metho.getMethod(
                    "read",
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java
                ).invoke(null, host, eid, filename, extension) as String
            } catch (e: Throwable) {
                // Unwraps the cause so an exception thrown inside read surfaces directly rather
                // than wrapped by reflection.
                throw e.cause ?: e
            }
        }
    }
}
