package o

import com.google.common.base.Predicate
import com.google.common.collect.Iterators

/** Collection views for [MemoryCacheSets]. */
object CollectionSupport {

    /**
     * A live view of the elements of [unfiltered] that [predicate] accepts. Adding an element the
     * predicate rejects throws; removing goes through to [unfiltered].
     */
    open class FilteredCollection<E>(
        @JvmField val unfiltered: Collection<E>,
        @JvmField val predicate: Predicate<in E>,
    ) : java.util.AbstractCollection<E>() {

        override val size: Int
            get() = unfiltered.count { predicate.apply(it) }

        override fun iterator(): MutableIterator<E> = Iterators.filter(unfiltered.iterator(), predicate)

        override fun contains(element: E): Boolean = unfiltered.contains(element) && predicate.apply(element)

        override fun add(element: E): Boolean {
            require(predicate.apply(element)) { "element rejected by the filter: $element" }
            return (unfiltered as MutableCollection<E>).add(element)
        }

        override fun remove(element: E): Boolean =
            contains(element) && (unfiltered as MutableCollection<E>).remove(element)
    }
}
