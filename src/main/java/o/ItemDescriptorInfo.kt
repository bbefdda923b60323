package o

/**
 * [ListItemInfo] backed by a [LayoutItem].
 */
class ItemDescriptorInfo(
    private val item: LayoutItem
) : ListItemInfo() {
    override fun startOffset(): Int = item.size()

    override fun endOffset(): Int = item.offset()

    /**
     * Every value is read from item on each call, not cached.
     */
    override fun index(): Int = item.index()
}
