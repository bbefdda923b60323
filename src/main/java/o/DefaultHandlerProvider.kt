/*
 * Builds a new DefaultTypedHandler and a StandardHandlers shared handler on each call, casting
 * each one to its interface type.
 */
package o

class DefaultHandlerProvider<T> : HandlerProvider<T> {
    override fun typedHandler(): TypedHandler<T> =
        DefaultTypedHandler<T>() as TypedHandler<T>

    override fun sharedHandler(): SharedHandler =
        StandardHandlers.Shared.Handler() as SharedHandler
}
