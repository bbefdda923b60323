package o

import androidx.compose.ui.Modifier

object RunningStateElement : LocalValueProvider<Boolean> {
    private val runKey = FoundationDefaults.newLocalKey<Boolean>()

    /**
     * Always provides true.
     */
    override fun value(): Boolean = true

    override fun then(other: Modifier): Modifier {
        // Combining with Empty returns this element itself rather than a chain wrapper.
        return if (other === Modifier) this@RunningStateElement else ChainCombinedElement(this, other)
    }

    /**
     * A single element, so each fold and all() applies its function exactly once.
     */
    override fun <R> foldOut(initial: R, operation: (Modifier.Element, R) -> R): R {
        return operation(this, initial)
    }

    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean {
        return predicate(this)
    }

    override fun <T> foldIn(initial: T, operation: (T, Modifier.Element) -> T): T {
        return operation(initial, this)
    }

    /**
     * One key for the whole process, shared by every use of this element.
     */
    override fun key(): FunctionHolder<Boolean> {
        return runKey
    }
}
