package o

/**
 * Resolves a value of type [T] from a string key.
 */
interface KeyLookup<T> {
    /**
     * Resolves key to a T; whether null can come back depends on T.
     */
    fun lookup(key: String): T
}
