package common

import o.ApiClient
import o.AppLog

/** JSON and logging helpers for the app-script runner. */
object AppUtils {
    @JvmStatic
    fun toJson(value: Any?): String = ApiClient.objectMapper().writeValueAsString(value)

    @JvmStatic
    fun logDebug(message: String?) = AppLog.debug(message)

    @JvmStatic
    fun logError(error: Throwable, message: String) = ErrorReporter.report(message, error)
}
