/*
 * Tests whether an item's exact runtime class occurs in the given classes.
 */
package o

fun ClassFilter(elements: Sequence<Class<FeedItem>>): (FeedItem) -> Boolean {
    return { elements.contains(it.javaClass) }
}
