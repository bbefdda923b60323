package common

import android.os.SystemClock

/**
 * Lets one activity start through at a time: a start asked for within [MIN_INTERVAL_MS] of the
 * last allowed one is refused, so a double tap doesn't open the same screen twice.
 */
object ActivityGuard {
    private const val MIN_INTERVAL_MS = 1000L
    private var lastStart = Long.MIN_VALUE

    @JvmStatic
    @Synchronized
    fun canStartActivity(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastStart != Long.MIN_VALUE && now - lastStart < MIN_INTERVAL_MS) {
            return false
        }
        lastStart = now
        return true
    }
}
