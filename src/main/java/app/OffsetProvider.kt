package app

/** Where a range starts and ends, as offsets. */
interface OffsetProvider {
    fun startOffset(): Long
    fun endOffset(): Long
}
