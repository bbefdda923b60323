/*
 * Builds an append-only list of contiguous segments, where each segment starts where the previous
 * one ended, and exposes that list together with the running total size.
 */
package o

import java.util.ArrayList

class ItemBuffer<T> : SegmentSource<T> {
    override val segments: List<Segment<T>>
        get() = segmentList
    override val totalSize: Int
        get() = size

    private val mutableSegments = ArrayList<Segment<T>>()
    private val segmentList = mutableSegments

    private var size = 0

    fun add(count: Int, type: T) {
        // A zero count adds no empty segment and leaves the total unchanged.
        if (count == 0) return

        // For example, add(3, a) then add(2, b) gives segments starting at 0 and 3, with a total
        // size of 5.
        val segment = Segment(
            start = size,
            count = count,
            type = type,
        )

        size += count

        mutableSegments.add(segment)
    }
}
