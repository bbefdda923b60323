package o

/**
 * A map source that can open a mutable [Table] of its entries.
 */
interface MapSource<K, V> :
    BaseMapSource<K, V> {
    /**
     * A mutable map that can be turned back into a [MapSource].
     */
    interface Table<K, V> : MutableMap<K, V> {
        /**
         * Returns a [MapSource] for this table.
         */
        fun source(): MapSource<K, V>
    }

    /**
     * Returns a mutable [Table] for this source.
     */
    fun table(): Table<K, V>
}
