/*
 * Presents a read-only live view of the elements two sets share, computing every answer from both
 * backing sets on each call instead of storing a result.
 */
package o

import com.google.common.collect.UnmodifiableIterator
import java.util.Collections

class IntersectionSet<E>(
    internal val first: Set<E>,
    internal val second: Set<Any?>
) : MemoryCacheSets.ReadOnlySet<E>() {

    override fun newIterator(): UnmodifiableIterator<E> {
      return IntersectionIterator(this)
    }

    override val size: Int
      get() {
        // Recounted on each access by scanning the first set, so the cost grows with that set's
        // size.
        var size = 0
        for (e in first) {
          if (second.contains(e)) {
            size++
          }
        }
        return size
      }

    override fun isEmpty(): Boolean {
      // Empty exactly when the two sets have no element in common.
      return Collections.disjoint(second, first)
    }

    override fun contains(element: E): Boolean {
      return first.contains(element) && second.contains(element)
    }

    override fun containsAll(elements: Collection<E>): Boolean {
      return first.containsAll(elements) && second.containsAll(elements)
    }

    override fun iterator(): MutableIterator<E> {
      return IntersectionIterator(this)
    }
  }
