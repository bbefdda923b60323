/*
 * Contract for writing one log entry; the timestamp may be null.
 */
package o

interface LogWriter {
    fun log(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>,
        tags: Set<String>,
        timestamp: Long?
    )
}
