package o

/** The kind of a [LiveEvent] that carries a [T] when it happens. */
class Event<T>
