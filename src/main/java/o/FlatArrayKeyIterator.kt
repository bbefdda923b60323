package o

class FlatArrayKeyIterator<K, V> : ArrayStrideIterator<K, V, K>() {

    @Suppress("UNCHECKED_CAST")
    override fun next(): K {
        // Keys and values are interleaved, so each step skips two slots
        val idx = index
        index = idx + 2
        // The key is at the even slot; when index is 4, this returns array[4] and leaves index at
        // 6.
        return array[idx] as K
    }
}
