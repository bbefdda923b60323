/*
 * Detects the image type of a rewindable file descriptor with one parser. It acts as a TypeReader,
 * so getTypeWith can run a whole parser list over one file.
 */
package o

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool

/** Reads the image type from the rewinder's file, rewinding it afterwards. */
class FdTypeReader(
        private val rewinder: ParcelFileDescriptorRewinder,
        private val pool: ArrayPool
) : ImageTypeDetector.TypeReader {
    @Throws(IOException::class)
    override fun readType(parser: ImageHeaderParser): ImageType {
        var `is`: InputStream? = null
        return try {
            // The descriptor is rewound before a pooled buffered stream is opened on it, so the
            // parser sees the file from byte zero.
            `is` = RecyclableBufferedInputStream(
                    FileInputStream(
                            rewinder.rewindAndGet().fileDescriptor
                    ),
                    pool
            )
            parser.getType(`is`)
        } finally {
            if (`is` != null) {
                try {
                    `is`.close()
                } catch (e: IOException) { // Do nothing.
                }
            }
            // Rewinds after every attempt, whether it succeeded or not, leaving the descriptor at
            // the start for the next parser.
            rewinder.rewindAndGet()
        }
    }
}
