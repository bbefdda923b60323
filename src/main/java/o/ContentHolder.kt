/*
 * Pairs a flow of layout values with a constraint listener, and gives a nested type that holds
 * three mutable indices for a slot location. The companion's init block builds one holder from a
 * single-value flow and a listener whose callbacks do nothing, and it keeps no reference to that
 * holder.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class ContentHolder<T>(
    @JvmField val flow: Flow<LayoutValue<T>>,
    @JvmField val listener: ConstraintListener
) {
    class SlotLocation(
        @JvmField var slotIndex: Int,
        @JvmField var nodeIndex: Int,
        @JvmField var nodeCount: Int,
    ) {
        /**
         * The no-argument constructor sets all three indices to zero.
         */
        private constructor() : this(0, 0, 0)
    }

    companion object {
        init {
            val listener = object : ConstraintListener() {
                override fun reset() = Unit

                override fun update(info: ConstraintScopeInfo) = Unit

                override fun commit() = Unit
            }
            ContentHolder<Any>(
                flow = flowOf(LayoutValue.Initial.empty()),
                listener = listener
            )
        }
    }
}
