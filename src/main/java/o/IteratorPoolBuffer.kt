@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBaseIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeValuesIterator

/**
 * Eight TrieNodeValuesIterator instances are created eagerly to fill the array passed to
 * PersistentHashMapBaseIterator.
 */
internal class IteratorPoolBuffer<K, V>(source: TrieNode<K, V>) :
    PersistentHashMapBaseIterator<K, V, V>(source, Array<TrieNodeBaseIterator<K, V, V>>(8) { TrieNodeValuesIterator<K, V>() })
