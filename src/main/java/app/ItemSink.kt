package app

/** Takes items one at a time or a whole list at once. */
interface ItemSink<T : Any> {
    fun accept(item: T)

    fun acceptAll(items: List<T>)
}
