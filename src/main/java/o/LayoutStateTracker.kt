/*
 * Tracks a current and a pending PopupNode and derives three PopupId slots from them. applyLoad
 * writes a load into pending while loading, or into current otherwise, and then update()
 * recomputes each slot with pickId. snapshot and restore save and put back all five fields
 * together. The nested LayoutState holds mutable cursor values for a RecyclerView layout pass.
 */
package o

import androidx.paging.LoadType
import androidx.recyclerview.widget.RecyclerView

class LayoutStateTracker {

    private var first: PopupId = PopupId.Scoped.empty()
    private var second: PopupId = PopupId.Scoped.empty()
    private var third: PopupId = PopupId.Scoped.empty()

    @JvmField
    var current: PopupNode = PopupNode.emptyNode()

    @JvmField
    var pending: PopupNode? = null

    // Keeps a Generic id unless the pending one is Keyed or both it and currentFirst are Scoped.
    private fun pickId(
        current: PopupId,
        currentFirst: PopupId,
        currentSecond: PopupId,
        pending: PopupId?
    ): PopupId {
        // With no pending node, the slot takes current's id for that slot rather than the stored
        // one; in update() that is current.first, current.second or current.third.
        if (pending == null) return currentSecond
        return when {
            (current is PopupId.Generic
                    && (currentFirst !is PopupId.Scoped || pending !is PopupId.Scoped))
                    && pending !is PopupId.Keyed -> current
            else -> pending
        }
    }

    fun update() {
        // Every slot is checked against current.first as currentFirst. Example: a stored Generic
        // id with current.first Scoped and a Scoped pending id yields the pending id, while a
        // stored Generic id with a Generic pending id keeps the stored one.
        first = pickId(first, current.first, current.first, pending?.first)
        second = pickId(second, current.first, current.second, pending?.second)
        third = pickId(third, current.first, current.third, pending?.third)
    }


    fun restore(snapshot: NoOpUpdateSnapshot) {
        first = snapshot.first
        second = snapshot.second
        third = snapshot.third
        current = snapshot.current
        pending = snapshot.pending
    }

    // returns true iff result is different.
    fun applyLoad(
        loadType: LoadType,
        isLoading: Boolean,
        pageKeyedIdToUse: PopupId
    ): Boolean {
        val res = if (isLoading) {
            val oldPending = pending
            // A load that arrives while nothing is pending starts from an empty node.
            val newPending = (oldPending ?: PopupNode.emptyNode()).withLoad(loadType, pageKeyedIdToUse)
            this.pending = newPending
            newPending == oldPending
        } else {
            val oldCurrent = current
            val newCurrent = oldCurrent.withLoad(loadType, pageKeyedIdToUse)
            current = newCurrent
            newCurrent == oldCurrent
        }
        // update() runs even when the node is unchanged, and the return value compares only the
        // node, not the three derived ids.
        update()
        return !res
    }

    fun snapshot(): NoOpUpdateSnapshot = NoOpUpdateSnapshot(first, second, third, current, pending)

    class LayoutState {
        @JvmField
        var hasMore = true
        @JvmField
        var available: Int = 0
        @JvmField
        var currentPosition: Int = 0
        @JvmField
        var itemDirection: Int = 0
        @JvmField
        var layoutDirection: Int = 0
        @JvmField
        var startLine = 0
        @JvmField
        var endLine = 0

        @JvmField
        var recycling = false
        @JvmField
        var preLayout = false

        fun isValidFor(state: RecyclerView.State): Boolean {
            // Example: in pre-layout with 10 previous items and 2 deleted invisible ones,
            // positions 0 to 7 are valid; outside pre-layout, the bound is the state's item count.
            return currentPosition >= 0 && currentPosition < if (state.mInPreLayout) state.mPreviousLayoutItemCount - state.mDeletedInvisibleItemCountSincePreviousLayout else state.mItemCount
        }

        override fun toString(): String {
            // hasMore, recycling and preLayout are left out of this string.
            return "LayoutState{" +
                    "mAvailable=" + available +
                    ", mCurrentPosition=" + currentPosition +
                    ", mItemDirection=" + itemDirection +
                    ", mLayoutDirection=" + layoutDirection +
                    ", mStartLine=" + startLine +
                    ", mEndLine=" + endLine +
                    '}'.toString()
        }

        companion object {
            @JvmField
            val LAYOUT_ATTRS_A = intArrayOf(
                2130968625,
                2130968626,
                2130968924,
                2130968925,
                2130968926,
                2130969021,
                2130969022,
                2130969160,
                2130969326,
                2130969882,
                2130969883,
                2130969884
            )
            @JvmField
            val LAYOUT_ATTRS_B = intArrayOf(
                2130969176,
                2130969234,
                2130969235,
                2130969236,
                2130969248,
                2130969249,
                2130969250,
                2130969251,
                2130969253,
                2130969260
            )
        }

    }
}
