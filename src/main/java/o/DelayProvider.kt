package o

/** How long a deferred step waits before it runs. */
interface DelayProvider {
    fun delayMillis(): Long

    fun delayNanos(): Long
}
