/*
 * Lazily walks the first set in its own order, yields only the elements the second set also
 * contains, and signals the end through endOfData.
 */
package o

import com.google.common.collect.AbstractIterator

internal class IntersectionIterator<E>(private val owner: IntersectionSet<E>) : AbstractIterator<E>() {
  private val itr: Iterator<E> = owner.first.iterator()

  override fun computeNext(): E? {
    while (itr.hasNext()) {
      val candidate = itr.next()
      if (owner.second.contains(candidate)) {
        return candidate
      }
    }
    return endOfData()
  }
}
