package o

class MapValuesCollection<K, V>(
    private val source: CachedMapSource<K, V>
) : AbstractMutableCollection<V>() {

    override val size: Int get() = source.size

    override fun clear() = source.clear()

    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override operator fun contains(element: V): Boolean {
        return source.containsValue(element)
    }

    override operator fun iterator(): MutableIterator<V> = MapValueIterator(source)
}
