/*
 * Records single key-value string events through one method.
 */
package o

interface EventLogger {
    fun logEvent(key: String, value: String)
}
