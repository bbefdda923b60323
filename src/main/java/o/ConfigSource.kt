package o

/**
 * The app's remote settings as a source read by the feed and notifications: it is filled from
 * the configuration map, then asked for the refresh throttle, the load delay and the versions.
 */
interface ConfigSource {
    fun parse(map: Map<String, Any?>)
    fun refreshThrottle(): Int
    fun loadDelay(): Long
    fun feedVersionOk(): Boolean
    fun notificationsEnabled(): Boolean
}
