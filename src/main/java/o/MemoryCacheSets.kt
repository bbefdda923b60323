/*
 * Combines a two-level memory cache lookup with predicate-filtered set views and Set contract
 * helpers. The lookup tries the primary cache and then the fallback, and counts a hit only when
 * either one returns a value. The filter helpers merge predicates when the input is already
 * filtered, so views never nest, and they keep sorted input sorted.
 */
package o

import app.BitmapCache
import app.StrongCache
import coil.memory.MemoryCache
import com.google.common.base.Predicate
import com.google.common.base.Predicates
import com.google.common.collect.Multiset
import com.google.common.collect.UnmodifiableIterator
import java.util.AbstractSet
import java.util.NoSuchElementException
import java.util.Objects
import java.util.SortedSet

class MemoryCacheSets(
  private val hitCounter: HitCounter,
  private val primaryCache: BitmapCache,
  private val fallbackCache: StrongCache
) {

  fun get(key: MemoryCache.Key?): BitmapCache.Value? {
    // A null key returns at once, without touching either cache or the hit counter.
    if (key == null) {
      return null
    }
    // The fallback cache is consulted only when the primary cache misses.
    val value = primaryCache.get(key) ?: fallbackCache.get(key)
    if (value != null) {
      hitCounter.increment(value.content())
    }
    return value
  }

  companion object {
    @JvmStatic
    fun <E> filter(set: Set<E>, predicate: Predicate<in E>): Set<E> {
      // Sorted input goes to the sorted overload first, so the result still offers a comparator,
      // first, last and range views; a FilteredSortedSet is also handled there.
      if (set is SortedSet<*>) {
        return filter(set as SortedSet<E>, predicate)
      }
      if (set is FilteredSet<*>) {
        val filtered = set as FilteredSet<E>
        // Filtering an already filtered view wraps its original set with both predicates; for
        // example, filter(filter(s, p), q) yields one view over s that tests p and q.
        val combinedPredicate: Predicate<E> = Predicates.and(filtered.predicate, predicate)
        return FilteredSet(filtered.unfiltered as Set<E>, combinedPredicate)
      }

      return FilteredSet(Objects.requireNonNull(set), Objects.requireNonNull(predicate))
    }

    private fun <E> filter(set: SortedSet<E>, predicate: Predicate<in E>): SortedSet<E> {
      if (set is FilteredSet<*>) {
        val filtered = set as FilteredSet<E>
        val combinedPredicate: Predicate<E> = Predicates.and(filtered.predicate, predicate)
        return FilteredSortedSet(filtered.unfiltered as SortedSet<E>, combinedPredicate)
      }

      return FilteredSortedSet(Objects.requireNonNull(set), Objects.requireNonNull(predicate))
    }

    @JvmStatic
    fun hashCodeImpl(set: Set<*>): Int {
      var hashCode = 0
      for (o in set) {
        // Sums element hashes, with null counting as zero and int overflow wrapping, so equal sets
        // give equal codes whatever their iteration order.
        hashCode = (hashCode + (o?.hashCode() ?: 0)).inv().inv()
      }
      return hashCode
    }

    @JvmStatic
    fun equalsImpl(self: Set<Any?>, other: Any?): Boolean {
      if (self === other) {
        return true
      }
      if (other is Set<*>) {
        return try {
          // Equal sizes plus containment of every element of other means equal; a
          // NullPointerException or ClassCastException from containsAll, as sets that reject null
          // or a foreign type may throw, counts as unequal.
          self.size == other.size && self.containsAll(other)
        } catch (ignored: NullPointerException) {
          false
        } catch (ignored: ClassCastException) {
          false
        }
      }
      return false
    }
  }

  internal open class FilteredSet<E>(set: Set<E>, predicate: Predicate<in E>) :
    CollectionSupport.FilteredCollection<E>(set, predicate), MutableSet<E> {

    override fun equals(other: Any?): Boolean {
      return MemoryCacheSets.equalsImpl(this, other)
    }

    override fun hashCode(): Int {
      return MemoryCacheSets.hashCodeImpl(this)
    }
  }

  internal class FilteredSortedSet<E>(set: SortedSet<E>, predicate: Predicate<in E>) :
    FilteredSet<E>(set, predicate), SortedSet<E> {

    override fun comparator(): Comparator<in E>? {
      return (unfiltered as SortedSet<E>).comparator()
    }

    /**
     * Range views apply the same predicate to the matching range of the unfiltered set.
     */
    override fun subSet(fromElement: E, toElement: E): SortedSet<E> {
      return FilteredSortedSet((unfiltered as SortedSet<E>).subSet(fromElement, toElement), predicate)
    }

    override fun headSet(toElement: E): SortedSet<E> {
      return FilteredSortedSet((unfiltered as SortedSet<E>).headSet(toElement), predicate)
    }

    override fun tailSet(fromElement: E): SortedSet<E> {
      return FilteredSortedSet((unfiltered as SortedSet<E>).tailSet(fromElement), predicate)
    }

    override fun first(): E {
      // The unfiltered set iterates in sorted order, so the first match is the smallest accepted
      // element.
      for (element in unfiltered) {
        if (predicate.apply(element)) {
          return element
        }
      }
      throw NoSuchElementException()
    }

    override fun last(): E {
      var sortedSet = unfiltered as SortedSet<E>
      // Steps down from the largest element and shrinks to the head set below each rejected one;
      // with {1, 2, 3} and an even-only predicate, 3 is rejected and then 2 is returned. If
      // nothing matches, last() on the emptied head set throws NoSuchElementException.
      while (true) {
        val element = sortedSet.last()
        if (predicate.apply(element)) {
          return element
        }
        sortedSet = sortedSet.headSet(element)
      }
    }
  }

  abstract class SetBase<E> : AbstractSet<E>() {
    override fun retainAll(elements: Collection<E>): Boolean {
      Objects.requireNonNull(elements)
      return super.retainAll(elements)
    }

    override fun removeAll(elements: Collection<E>): Boolean {
      var collection: Collection<Any?> = Objects.requireNonNull(elements)
      // a counted collection is compared through its distinct elements
      if (collection is Multiset<*>) {
        collection = collection.elementSet()
      }
      val isSet = collection is Set<*>
      var changed = false
      // When the argument is a larger set, scanning this set is cheaper: 3 elements here against
      // 10 there means 3 lookups instead of 10 remove calls.
      if (isSet && collection.size > size) {
        val iterator = iterator()
        Objects.requireNonNull(collection)
        while (iterator.hasNext()) {
          if (collection.contains(iterator.next())) {
            iterator.remove()
            changed = true
          }
        }
        return changed
      }
      // Otherwise each argument element is removed in turn, and changed records whether any
      // removal succeeded.
      for (element in collection) {
        changed = changed or remove(element as E)
      }
      return changed
    }
  }

  /**
   * Every mutator is final and throws UnsupportedOperationException, so subclasses only describe
   * their contents and provide an iterator.
   */
  abstract class ReadOnlySet<E> internal constructor() : AbstractSet<E>() {
    override fun iterator(): MutableIterator<E> {
      return newIterator()
    }

    @Deprecated("Unsupported operation")
    final override fun add(element: E): Boolean {
      throw UnsupportedOperationException()
    }

    @Deprecated("Unsupported operation")
    final override fun remove(element: E): Boolean {
      throw UnsupportedOperationException()
    }

    @Deprecated("Unsupported operation")
    final override fun addAll(elements: Collection<E>): Boolean {
      throw UnsupportedOperationException()
    }

    @Deprecated("Unsupported operation")
    final override fun removeAll(elements: Collection<E>): Boolean {
      throw UnsupportedOperationException()
    }

    @Deprecated("Unsupported operation")
    final override fun retainAll(elements: Collection<E>): Boolean {
      throw UnsupportedOperationException()
    }

    @Deprecated("Unsupported operation")
    final override fun clear() {
      throw UnsupportedOperationException()
    }

    abstract fun newIterator(): UnmodifiableIterator<E>
  }
}
