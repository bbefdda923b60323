package o

/**
 * A readonly iterator over the items of an [IndexedSource].
 *
 * Modification methods throw [UnsupportedOperationException].
 */
class IndexedIterator(private val state: IndexedSource) : Iterator<Any?> {
    private var index = 0

    /**
     * itemCount() is read on every call, so the bound tracks the source's current size.
     */
    override fun hasNext(): Boolean =
        index < state.itemCount()

    override fun next(): Any? =
        state.itemAt(index++)
}
