package o

class ItemSlot<T, V: PreventCornerOverlap>(
    val factory: MinIntrinsicHeightPolicy<T, V>,
    item: T,
    overlap: V? = null,
    var readMark: Long = Long.MIN_VALUE,
    var writeMark: Long = Long.MIN_VALUE,
    var isFlagged: Boolean = false
) : ItemProviderHolder<T> {

    val state = stateOf(item, null)
    /**
     * A given overlap builds the holder; otherwise factory builds one from item.
     */
    var overlapHolder = overlap?.factory() ?: factory.holder(item)

    override fun item(): T = state.item()
}
