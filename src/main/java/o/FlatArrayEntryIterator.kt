/*
 * Walks a trie node's flat buffer of alternating keys and values, returning each adjacent key and
 * value as one map entry.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.MapEntry
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator

internal class FlatArrayEntryIterator<K, V> : TrieNodeBaseIterator<K, V, Map.Entry<K, V>>() {

    @Suppress("UNCHECKED_CAST")
    override fun next(): Map.Entry<K, V> {
        // Keys and values are interleaved, so each step skips two slots
        val idx = index
        index = idx + 2
        // When index is 4, this pairs buffer[4] with buffer[5] and leaves index at 6.
        return MapEntry(buffer[idx] as K, buffer[idx + 1] as V)
    }
}
