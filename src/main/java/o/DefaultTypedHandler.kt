package o

/** The handler that [DefaultHandlerProvider] hands out for values of type T. */
class DefaultTypedHandler<T> : TypedHandler<T>
