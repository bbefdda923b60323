package o

/** Takes a stream of sampled values and keeps listeners told of their running statistics. */
interface ItemsListener {
    /** A new sample. */
    fun onItemsUpdated(d: Double)

    /** Registers [by], which hears of every later sample (and of the last one, if any). */
    fun onItemAdded(by: ScrollListener)
}
