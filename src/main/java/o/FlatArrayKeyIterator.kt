@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator

internal class FlatArrayKeyIterator<K, V> : TrieNodeBaseIterator<K, V, K>() {

    @Suppress("UNCHECKED_CAST")
    override fun next(): K {
        // Keys and values are interleaved, so each step skips two slots
        val idx = index
        index = idx + 2
        // The key is at the even slot; when index is 4, this returns buffer[4] and leaves index at
        // 6.
        return buffer[idx] as K
    }
}
