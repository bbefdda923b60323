package o

import java.io.Closeable
import java.io.IOException

/**
 * Being Closeable, a source can be used in a use block.
 */
interface ReadableSource : Closeable {
    @Throws(IOException::class)
    override fun close()

    @Throws(IOException::class)
    fun read(sink: ReadBuffer, byteCount: Long): Long

    fun timeout(): TimeoutPolicy
}
