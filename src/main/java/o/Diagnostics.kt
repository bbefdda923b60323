package o

import android.util.Log

/**
 * The SDK's own diagnostics (KronosSyncLogger reports to it): reporter() writes each report to
 * logcat under the SDK's tag at its level, the attributes after the message, then the stack trace.
 */
object Diagnostics {

    private val reporter = Reporter("DD_LOG")

    @JvmStatic
    fun reporter(): Reporter = reporter

    class Reporter(private val tag: String) {
        /** [timestamp] is when it happened if not now; logcat stamps the line itself. */
        fun log(level: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>, timestamp: Long?) {
            val text = if (attributes.isEmpty()) message else "$message $attributes"
            Log.println(level, tag, if (throwable == null) text else text + "\n" + Log.getStackTraceString(throwable))
        }
    }
}
