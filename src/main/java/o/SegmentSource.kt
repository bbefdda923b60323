package o

/** Items given as runs of one type each, laid end to end, [totalSize] items in all. */
interface SegmentSource<T> {
    val segments: List<Segment<T>>
    val totalSize: Int
}
