package app

import android.os.SystemClock

/** Timers of the analytics events, each under a key (the event's hash code as a string). */
object EventTimer {
    private val starts = HashMap<String, Long>()

    @JvmStatic
    @Synchronized
    fun start(key: String) {
        starts[key] = SystemClock.elapsedRealtime()
    }

    /** Milliseconds since [start] with this key, then the timer is gone; 0 for a key never started. */
    @JvmStatic
    @Synchronized
    fun elapsed(key: String): Long {
        val start = starts.remove(key) ?: return 0L
        return SystemClock.elapsedRealtime() - start
    }
}
