package o

/** A looked-up result of type T. */
interface ResultHolder<T>
