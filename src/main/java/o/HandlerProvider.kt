package o

/**
 * Supplies a typed handler and a shared handler.
 */
interface HandlerProvider<T> {
    fun typedHandler(): TypedHandler<T>

    /**
     * Not parameterized by T, so one instance can serve every type.
     */
    fun sharedHandler(): SharedHandler
}
