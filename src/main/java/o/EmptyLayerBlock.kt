/*
 * A ConstraintQueue that discards every added value, so it always reports empty and returns an
 * empty list.
 */
package o

import java.util.Collections

class EmptyLayerBlock<T> : ConstraintQueue<T> {

    override fun isEmpty() = getItems().isEmpty()

    override fun add(anchorData: ConstraintObserver.Upstream.Event.Value<T>) {
    }

    override fun getItems(): Collection<ConstraintObserver.Upstream.Event.Value<T>> {
        return Collections.emptyList()
    }
}
