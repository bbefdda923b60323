/*
 * Holds a Compose boolean state that starts false. It also nests a collector that bundles a
 * supplier, an accumulator and an optional finisher for a collect-style reduction.
 */
package o

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class FlagStateHolder : StateHolder {

    val flag: MutableState<Boolean> = mutableStateOf(false)

    class CollectorImpl<T, A, R> private constructor(
        private val state: Supplier<A>,
        private val impl: Accumulator<A, T>,
        private val finisherMapper: Mapper<A, R>?
    ) : Collector<T, A, R> {

        // This public constructor leaves the finisher null, so finisher() returns null.
        constructor(state: Supplier<A>, impl: Accumulator<A, T>) : this(state, impl, null)

        override fun supplier(): Supplier<A> {
            return state
        }

        override fun accumulator(): Accumulator<A, T> {
            return impl
        }

        override fun finisher(): Mapper<A, R>? {
            return finisherMapper
        }

    }
}
