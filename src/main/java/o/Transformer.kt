/*
 * Maps an item to a new value of the same type.
 */
package o

interface Transformer<T> {
    fun transform(item: T): T
}
