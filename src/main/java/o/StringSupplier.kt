package o

/**
 * Supplies a string each time it is asked.
 */
interface StringSupplier {
    fun get(): String
}
