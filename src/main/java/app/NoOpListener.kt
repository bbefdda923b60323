/*
 * Item sink that discards every item, whether given singly or as a list.
 */
package app

class NoOpListener<T : Any> : ItemSink<T> {
    override fun accept(item: T) = Unit
    override fun acceptAll(items: List<T>) = Unit
}
