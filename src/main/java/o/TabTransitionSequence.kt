package o

class TabTransitionSequence: Sequence<FocusEventListener> {
    val items: MutableList<FocusEventListener> = mutableListOf()
    /**
     * Iterates the live list, so adding items during iteration makes the iterator throw.
     */
    override fun iterator(): Iterator<FocusEventListener> {
        return items.iterator()
    }
}
