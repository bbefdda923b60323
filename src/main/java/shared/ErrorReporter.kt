package shared

import android.util.Log

/** Reports errors the app recovers from to the device log, under the reporting class's tag. */
object ErrorReporter {
    private const val TAG = "PrireRo"

    @JvmStatic
    fun report(error: Throwable) {
        Log.e(TAG, error.message, error)
    }

    @JvmStatic
    fun report(tag: String, message: String, error: Throwable) {
        Log.e(tag, message, error)
    }

    @JvmStatic
    fun reportError(error: Throwable) {
        report(error)
    }
}
