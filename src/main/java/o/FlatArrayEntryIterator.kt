package o

class FlatArrayEntryIterator<K, V> : ArrayStrideIterator<K, V, Map.Entry<K, V>>() {

    @Suppress("UNCHECKED_CAST")
    override fun next(): Map.Entry<K, V> {
        // Keys and values are interleaved, so each step skips two slots
        val idx = index
        index = idx + 2
        // The value sits right after its key, so every key slot needs a following value slot.
        return KeyValueEntry(array[idx] as K, array[idx + 1] as V)
    }
}
