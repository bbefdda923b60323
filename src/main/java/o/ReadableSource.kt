/*
 * Declares a closeable source that reads into an okio Buffer and exposes a Timeout; read and close
 * may throw IOException.
 */
package o

import okio.Buffer
import okio.Timeout
import java.io.Closeable
import java.io.IOException

interface ReadableSource : Closeable {
    @Throws(IOException::class)
    override fun close()

    @Throws(IOException::class)
    fun read(sink: Buffer, byteCount: Long): Long

    fun timeout(): Timeout
}
