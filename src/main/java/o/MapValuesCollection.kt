/*
 * Exposes the values of a persistent hash map builder as a live mutable collection. Size,
 * clearing, membership and iteration all go straight to the builder, so changes made on either
 * side show on the other.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilderValuesIterator

internal class MapValuesCollection<K, V>(
    private val source: PersistentHashMapBuilder<K, V>
) : AbstractMutableCollection<V>() {

    override val size: Int get() = source.size

    override fun clear() = source.clear()

    /**
     * A value alone has no key to store it under, so adding always throws.
     */
    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override operator fun contains(element: V): Boolean {
        return source.containsValue(element)
    }

    override operator fun iterator(): MutableIterator<V> = PersistentHashMapBuilderValuesIterator(source)
}
