@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package o

import okio.Buffer
import okio.BufferedSink
import okio.RealBufferedSink
import okio.SegmentPool
import okio.Sink
import okio.Timeout
import okio.checkOffsetAndCount
import java.io.IOException
import java.util.zip.Deflater

/** A sink that uses DEFLATE to compress written data.  */
class DeflaterSink(
    private val sink: BufferedSink,
    internal val deflater: Deflater
) : Sink {

    private var closed: Boolean = false

    constructor(sink: Sink, deflater: Deflater) : this(RealBufferedSink(sink), deflater) {
    }

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        checkOffsetAndCount(source.size, 0L, byteCount)

        var remaining = byteCount
        while (remaining > 0) {
            // Share bytes from the head segment of 'source' with the deflater.
            val head = source.head!!
            // Deflate at most the head segment's readable bytes per pass. For example, with 10000
            // bytes remaining and 8192 readable in the head, 8192 go now and 1808 go on the next
            // pass.
            val toDeflate = Math.min(remaining, (head.limit - head.pos).toLong()).toInt()
            deflater.setInput(head.data, head.pos, toDeflate)

            // Deflate those bytes into sink.
            deflate(false)

            // Mark those bytes as read.
            source.size -= toDeflate.toLong()
            head.pos += toDeflate
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }

            remaining -= toDeflate.toLong()
        }
    }

    @Throws(IOException::class)
    internal fun deflate(syncFlush: Boolean) {
        val buffer = sink.buffer

        // Loop until the deflater emits nothing and asks for input. A zero result while input is
        // still pending retries.
        while (true) {
            val s = buffer.writableSegment(1)

            // Segments hold at most 8192 bytes.
            val deflated = if (syncFlush)
                deflater.deflate(
                    s.data, s.limit, 8192 - s.limit,
                    Deflater.SYNC_FLUSH
                )
            else
                deflater.deflate(s.data, s.limit, 8192 - s.limit)

            if (deflated > 0) {
                s.limit += deflated
                buffer.size += deflated.toLong()
                sink.emitCompleteSegments()
            } else if (deflater.needsInput()) {
                // Drop an empty tail segment so the buffer keeps no zero-length segment.
                if (s.pos == s.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    buffer.head = s.pop()
                    SegmentPool.recycle(s)
                }
                return
            }
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        // SYNC_FLUSH forces out all pending compressed bytes before the sink is flushed.
        deflate(true)
        sink.flush()
    }

    @Throws(IOException::class)
    override fun close() {
        if (closed) return

        // Emit deflated data to the underlying sink. If this fails, we still need
        // to close the deflater and the sink; otherwise we risk leaking resources.
        var thrown: Throwable? = null
        try {
            // finish() must come before the last deflate so the final block is written.
            deflater.finish()
            deflate(false)
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // Set even after a failure, so a repeated close returns at once.
        closed = true

        // Only the first failure is rethrown, after all three steps have run.
        if (thrown != null) throw thrown
    }

    override fun timeout(): Timeout {
        return sink.timeout()
    }

    override fun toString(): String {
        return "DeflaterSink($sink)"
    }
}
