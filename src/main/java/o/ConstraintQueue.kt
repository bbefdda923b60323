/*
 * Contract for a collection of buffered entries that is read whole and added to one at a time.
 */
package o

interface ConstraintQueue<T> {
	val entries: Collection<ConstraintObserver.Scope.Buffer.Entry<T>>
	val isEmpty: Boolean

	fun add(item: ConstraintObserver.Scope.Buffer.Entry<T>)
}
