package o

/** Creates the pooled items that LiveDataObservers hands out, and takes them back. */
interface ItemFactory {
    fun create(): PooledItem

    fun release(item: PooledItem)
}
