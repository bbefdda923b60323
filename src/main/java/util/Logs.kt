package util

import android.util.Log

/**
 * Warning and error lines for the utilities in this package, written under the logger's tag.
 * Attributes, when given, follow the message; [flags] is accepted and not used.
 */
object Logs {
    @JvmStatic
    fun warn(logger: String, message: String, throwable: Throwable?, attributes: Map<String, Any?>?, flags: Int) {
        Log.w(logger, line(message, attributes), throwable)
    }

    @JvmStatic
    fun error(logger: String, message: String, throwable: Throwable?, attributes: Map<String, Any?>?, flags: Int) {
        Log.e(logger, line(message, attributes), throwable)
    }

    private fun line(message: String, attributes: Map<String, Any?>?): String =
        if (attributes.isNullOrEmpty()) message else "$message $attributes"
}
