/*
 * Adapts a ByteBuffer to the TypeReader callback, handing the same buffer to each parser that
 * ImageTypeDetector.getTypeWith tries in turn.
 */
package o

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import java.io.IOException
import java.nio.ByteBuffer

/** Reads the image type from a [ByteBuffer]. */
class ByteBufferTypeReader(private val buffer: ByteBuffer) : ImageTypeDetector.TypeReader {
    @Throws(IOException::class)
    override fun readType(parser: ImageHeaderParser): ImageType {
        return parser.getType(buffer)
    }
}
