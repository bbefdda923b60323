package common

/**
 * The timings that the data-source loads read. A home screen's load waits [preloadDelay]
 * milliseconds while a delayed preload is pending ([DelayedPreloadManager]).
 */
class ConfigurationManager(private val preloadDelayMillis: Long = 0L) {

    fun preloadDelay(): Long = preloadDelayMillis
}
