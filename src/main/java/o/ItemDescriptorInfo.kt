/*
 * Exposes a LayoutItem as ListItemInfo; the end offset is its offset plus its size.
 */
package o

/**
 * [ListItemInfo] backed by a [LayoutItem].
 */
class ItemDescriptorInfo(
    private val item: LayoutItem
) : ListItemInfo() {
    override fun startOffset(): Int = item.offset()

    override fun endOffset(): Int = item.offset() + item.size()

    override fun index(): Int = item.index()
}
