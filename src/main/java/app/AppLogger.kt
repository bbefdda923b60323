package app

import android.util.Log

/** The app's log for messages, warnings and recovered errors. */
object AppLogger {
    private const val TAG = "PrireRo"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun report(error: Throwable, message: String) {
        Log.e(TAG, message, error)
    }
}
