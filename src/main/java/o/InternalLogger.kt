package o

/**
 * The SDK's own log: what its storage and upload code reports about itself.
 */
interface InternalLogger {
    fun log(message: String, throwable: Throwable? = null)

    fun warn(message: String, throwable: Throwable? = null)

    fun error(message: String, throwable: Throwable? = null)
}
