/*
 * Writes messages and errors to the Android log. Overloads without a tag use TAG, and those that
 * take a tag use it instead. The level follows the name: log and debug write at debug, logInfo at
 * info, warn, warning and logWarning at warning, and logError and logException at error. Several
 * members only forward to another member, so they share its level and tag.
 */
package common

import android.util.Log

/** The app's log: messages and recovered errors go to the device log. */
object Logger {
    /**
     * The tag every untagged overload writes under, so filtering the device log by it shows their
     * lines.
     */
    private const val TAG = "PrireRo"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun logInfo(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun logWarning(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        logWarning(message)
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun logError(error: Throwable?) {
        Log.e(TAG, error?.message, error)
    }

    @JvmStatic
    fun logException(error: Throwable) {
        logError(error)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun log(tag: String, message: String, error: Throwable?) {
        Log.d(tag, message, error)
    }

    /**
     * Unlike logError(Throwable?), this writes the error and its stack trace at debug level.
     */
    @JvmStatic
    fun log(error: Throwable?) {
        Log.d(TAG, error?.message, error)
    }

    @JvmStatic
    fun debug(message: String) {
        log(message)
    }

    @JvmStatic
    fun warning(message: String) {
        logWarning(message)
    }

    @JvmStatic
    fun logWarning(tag: String, message: String, error: Throwable?) {
        Log.w(tag, message, error)
    }

    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun warn(tag: String, message: String, error: Throwable?) {
        Log.w(tag, message, error)
    }

    @JvmStatic
    fun logError(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}
