package core

/** Holds a function that yields a value, or null when there is none. */
fun interface FunctionHolder<T> {
    fun get(): T?
}
