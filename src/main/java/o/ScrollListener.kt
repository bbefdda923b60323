package o

/** Hears the running statistics of an [ItemsListener]'s samples. */
interface ScrollListener {
    fun update(stats: ItemStats)
}
