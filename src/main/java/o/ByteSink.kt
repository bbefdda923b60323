/*
 * Declares a sink that is both an okio Sink and a WritableByteChannel and exposes its own Buffer.
 * Most methods declared here return ByteSink, so calls can be chained; writeFrom returns a Long,
 * buffer returns the Buffer and flush returns nothing. Each method except buffer is marked as
 * throwing IOException.
 */
package o

import okio.Buffer
import okio.Sink
import okio.Source
import okio.ByteString
import java.io.IOException
import java.nio.channels.WritableByteChannel

/**
 * Byte sink with its own buffer that can also be used as a [WritableByteChannel].
 */
public interface ByteSink : Sink, WritableByteChannel {
    /**
     * Gives callers direct access to the sink's own buffer, as the type's doc comment describes.
     */
    public fun buffer(): Buffer

    @Throws(IOException::class)
    public fun writeInt(value: Int): ByteSink

    @Throws(IOException::class)
    public fun writeLong(value: Long): ByteSink

    @Throws(IOException::class)
    public fun writeFrom(source: Source): Long

    @Throws(IOException::class)
    public fun appendInt(value: Int): ByteSink

    @Throws(IOException::class)
    public fun writeString(string: String): ByteSink

    @Throws(IOException::class)
    public fun appendLong(value: Long): ByteSink

    @Throws(IOException::class)
    public fun emit(): ByteSink

    @Throws(IOException::class)
    public fun writeBytes(source: ByteArray, offset: Int, byteCount: Int): ByteSink

    @Throws(IOException::class)
    public override fun flush()

    @Throws(IOException::class)
    public fun read(): ByteSink

    @Throws(IOException::class)
    public fun read(source: ByteArray): ByteSink

    @Throws(IOException::class)
    public fun write(value: Int): ByteSink

    @Throws(IOException::class)
    public fun write(byteString: ByteString): ByteSink
}
