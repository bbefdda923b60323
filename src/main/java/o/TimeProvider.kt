package o

/** The container's clock service (DependencyContainer.timeProvider). */
class TimeProvider {

    /** Now, in milliseconds since the epoch (the conversation stamps its outgoing message with it). */
    fun now(): Long = System.currentTimeMillis()
}
