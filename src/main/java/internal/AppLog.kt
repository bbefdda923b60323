package internal

import android.util.Log

/** The device log under the caller's tag. */
object AppLog {
    @JvmStatic
    fun warn(tag: String, message: String) {
        Log.w(tag, message)
    }
}
