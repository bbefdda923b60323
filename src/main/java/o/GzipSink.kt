/*
 * Compresses everything written to it into a gzip stream on the wrapped sink. The constructor
 * buffers the ten-byte header. Each write folds the incoming bytes into a CRC32 before a
 * DeflaterSink consumes them. Close finishes the deflate stream and appends the CRC and the
 * uncompressed length. The DeflaterSink writes into the same RealBufferedSink as the header and
 * trailer, so header, body and trailer stay in order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import okio.Buffer
import okio.RealBufferedSink
import okio.Segment
import okio.Sink
import okio.Timeout
import java.io.IOException
import java.util.zip.CRC32
import java.util.zip.Deflater

class GzipSink(sink: Sink) : Sink {
    private var closed: Boolean = false
    private val buffer: RealBufferedSink
    private val crc: CRC32

    private val deflater: Deflater

    private val deflaterSink: DeflaterSink

    @Throws(IOException::class)
    override fun close() {
        if (this.closed) {
            return
        }
        // Every cleanup step still runs after a failure; only the first exception is kept and
        // rethrown at the end.
        var exception: Throwable? = null
        try {
            val sinkToFinish = deflaterSink
            sinkToFinish.deflater.finish()
            sinkToFinish.deflate(false)
            // Gzip trailer: CRC32 of the uncompressed data, then the input size truncated to 32
            // bits, both little-endian.
            buffer.writeIntLe(crc.value.toInt())
            buffer.writeIntLe(deflater.bytesRead.toInt())
        } catch (exception1: Throwable) {
            exception = exception1
        }
        try {
            this.deflater.end()
        } catch (exception2: Throwable) {
            if (exception == null) {
                exception = exception2
            }
        }
        try {
            this.buffer.close()
        } catch (exception3: Throwable) {
            if (exception == null) {
                exception = exception3
            }
        }
        this.closed = true
        if (exception != null) {
            throw exception
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        deflaterSink.flush()
    }

    override fun timeout(): Timeout {
        return buffer.timeout()
    }

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) {
        if (byteCount < 0L) {
            throw IllegalArgumentException("byteCount < 0: $byteCount")
        }
        if (byteCount == 0L) {
            return
        }
        var segment: okio.Segment = source.head!!
        var remaining = byteCount
        while (remaining > 0L) {
            // Segments are only read here, so the CRC covers exactly byteCount bytes while source
            // stays intact for the deflater.
            val chunk = Math.min(remaining, (segment.limit - segment.pos).toLong()).toInt()
            crc.update(segment.data, segment.pos, chunk)
            remaining -= chunk.toLong()
            segment = segment.next!!
        }
        deflaterSink.write(source, byteCount)
    }

    init {
        this.buffer = RealBufferedSink(sink)
        // nowrap true gives raw deflate, because this class writes the gzip header and trailer
        // itself.
        this.deflater = Deflater(Deflater.DEFAULT_COMPRESSION, true)
        this.deflaterSink = DeflaterSink(this.buffer, this.deflater)
        this.crc = CRC32()
        val header: Buffer = this.buffer.buffer
        // 8075 is 0x1f8b, the gzip magic; then method 8 (deflate), no flags, zero mtime, zero
        // extra flags and OS byte.
        header.writeShort(8075)
        header.writeByte(8)
        header.writeByte(0)
        header.writeInt(0)
        header.writeByte(0)
        header.writeByte(0)
    }
}
