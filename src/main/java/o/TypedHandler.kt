package o

/** A handler for values of one type, as a HandlerProvider hands it out. */
interface TypedHandler<T>
