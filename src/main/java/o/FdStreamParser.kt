/*
 * Reads an orientation from a rewindable file descriptor with one parser. It implements the
 * IntReader callback, so ImageTypeDetector.getOrientationWith can run several parsers over the
 * same file.
 */
package o

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool

/** Reads the orientation from the rewinder's file, rewinding it afterwards. */
class FdStreamParser(
        private val rewinder: ParcelFileDescriptorRewinder,
        private val pool: ArrayPool
) : ImageTypeDetector.IntReader {
    @Throws(IOException::class)
    override fun readOrientation(parser: ImageHeaderParser): Int {
        var `is`: InputStream? = null
        return try {
            // Rewinds before opening, so each parser reads from the start of the file, and buffers
            // through the shared array pool.
            `is` = RecyclableBufferedInputStream(
                    FileInputStream(
                            rewinder.rewindAndGet().fileDescriptor
                    ),
                    pool
            )
            parser.getOrientation(`is`, pool)
        } finally {
            if (`is` != null) {
                try {
                    `is`.close()
                } catch (e: IOException) { // Do nothing.
                }
            }
            // Rewinds again after the stream is closed, even on failure, so the next reader or
            // caller finds the descriptor at the start.
            rewinder.rewindAndGet()
        }
    }
}
