package common

import android.util.Log

/** Logs a theme or data property that a view could not read, and goes on without it. */
object UnknownPropertyLogger {
    @JvmStatic
    fun logUnknownProperty(source: String, detail: String) {
        Log.w("PrireRo", "$source: unknown property ($detail)")
    }
}
