/*
 * Adapts an OutputStream to okio's Sink. The suppressed visibility checks let write reach Buffer's
 * internal segments and the segment pool. Write copies bytes straight from each head segment into
 * the stream, checking the timeout before every chunk. Flush and close pass through to the stream.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package o

import okio.Buffer
import okio.SegmentPool
import okio.Sink
import okio.Timeout
import okio.checkOffsetAndCount
import java.io.OutputStream

internal class OutputStreamSink(
    private val stream: OutputStream,
    private val timeoutSource: Timeout,
) : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        // Throws if byteCount is negative or exceeds source.size, so the loop never finds a null
        // head.
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        // Copy segment by segment, recycling each drained segment.
        while (remaining > 0) {
            timeoutSource.throwIfReached()
            val head = source.head!!
            // Copies at most the head's unread bytes: for example, with remaining 100 and 40
            // readable, it writes 40 now and 60 from the next segment.
            val toCopy = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
            stream.write(head.data, head.pos, toCopy)
            head.pos += toCopy
            remaining -= toCopy
            source.size -= toCopy
            // A fully read segment is unlinked and handed back to the pool for reuse.
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun flush() {
        stream.flush()
    }

    override fun close() {
        stream.close()
    }

    override fun timeout(): Timeout = timeoutSource

    override fun toString() = "sink($stream)"
}
