package o

import java.util.ArrayDeque

/**
 * A double-ended bounded queue.
 *
 * @param before The limit on how much can be in the queue.
 */
class BoundedDeque<T>(private val before: Int) : ConstraintQueue<T> {

	private val deque = ArrayDeque<ConstraintObserver.Scope.Buffer.Entry<T>>(before.coerceAtMost(10))
	override val entries: Collection<ConstraintObserver.Scope.Buffer.Entry<T>>
		get() = deque

	override val isEmpty: Boolean
		get() = entries.isEmpty()

	override fun add(item: ConstraintObserver.Scope.Buffer.Entry<T>) {
		while (deque.size >= before) {
			deque.pollFirst()
		}
		deque.offerLast(item)
	}
}
