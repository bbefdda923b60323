package common

import android.util.Log

/** Logs exceptions the app recovers from. */
object ExceptionLogger {
    @JvmStatic
    fun logException(error: Throwable) {
        Log.e("PrireRo", error.message, error)
    }
}
