package core

import android.util.Log

/** Logs errors the app recovers from to the device log. */
object ErrorLogger {
    private const val TAG = "PrireRo"

    @JvmStatic
    fun log(error: Throwable) {
        Log.e(TAG, error.message, error)
    }

    @JvmStatic
    fun logError(error: Throwable) {
        log(error)
    }
}
