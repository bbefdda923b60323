/*
 * Holds one native crash record: signal number and name, timestamp, message and stack trace.
 */
package o

internal data class NdkCrashLog(
    private val signal: Int,
    internal val timestamp: Long,
    internal val signalName: String,
    private val message: String,
    internal val stacktrace: String
) {

    companion object
}
