package o

/**
 * Takes values one at a time or in batches.
 */
interface ValueSink<T : Any> {
    fun onValue(value: T)

    fun onValues(values: List<T>)
}
