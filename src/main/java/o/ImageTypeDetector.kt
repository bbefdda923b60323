/*
 * Finds an image type or orientation by offering one data source to Glide header parsers in list
 * order, and stops at the first known answer. Each source is wrapped in a single-parser reader
 * callback, and getTypeWith or getOrientationWith run the loop. getType and getOrientation build
 * such a reader over a marked stream that is reset after each parser. An instance only wraps a
 * Compose LayoutNode and derives a SemanticsNode from it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package o

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.outerMergingSemantics
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import java.io.IOException
import java.io.InputStream
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool

class ImageTypeDetector(@JvmField val layoutNode: LayoutNode) {
    /**
     * Throws NullPointerException when outerMergingSemantics is null, so call it only on nodes
     * that have it.
     */
    fun measurePolicy(): SemanticsNode = SemanticsNode(
        layoutNode.outerMergingSemantics!!,
        false
    )

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun getType(
                parsers: List<ImageHeaderParser>, data: InputStream?, byteArrayPool: ArrayPool
        ): ImageType {
            // A null stream yields UNKNOWN without asking any parser.
            if (data == null) {
                return ImageType.UNKNOWN
            }
            // A stream without mark support gets a pooled buffered wrapper. A markable stream is
            // used directly, so the caller's own stream is marked and reset.
            val toRestore: InputStream =
                    if (data.markSupported()) data else { RecyclableBufferedInputStream(data, byteArrayPool) }
            // 5 MiB read limit
            toRestore.mark(5242880)
            // If a parser reads past the mark limit, the reset in the reader may throw
            // IOException, which ends the search.
            return getTypeWith(
                    parsers,
                    object : TypeReader {
                        override fun readType(parser: ImageHeaderParser): ImageType {
                            try {
                                return parser.getType(toRestore)
                            } finally {
                                toRestore.reset()
                            }
                        }
                    })
        }

        /**
         * Asks each parser in turn for the [ImageType].
         *
         * Returns the first type that is not [ImageType.UNKNOWN], or [ImageType.UNKNOWN].
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getTypeWith(parsers: List<ImageHeaderParser>, reader: TypeReader): ImageType {
            // An empty list returns UNKNOWN without calling the reader. An exception from the
            // reader stops the loop and propagates to the caller.
            val size = parsers.size
            for (i in 0 until size) {
                val format = reader.readType(parsers[i])
                // Example: with parsers [A, B, C], where A gives UNKNOWN and B gives JPEG, the
                // method returns JPEG and never asks C.
                if (format != ImageType.UNKNOWN) {
                    return format
                }
            }
            return ImageType.UNKNOWN
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getOrientation(
                parsers: List<ImageHeaderParser>,
                data: InputStream?,
                byteArrayPool: ArrayPool
        ): Int {
            if (data == null) {
                return ImageHeaderParser.UNKNOWN_ORIENTATION
            }
            // Uses the same wrapping and 5 MiB mark as getType, so each parser's orientation read
            // starts at the same byte.
            val toRestore: InputStream =
                    if (data.markSupported()) data else { RecyclableBufferedInputStream(data, byteArrayPool) }
            // 5 MiB read limit
            toRestore.mark(5242880)
            return getOrientationWith(
                    parsers,
                    object : IntReader {
                        override fun readOrientation(parser: ImageHeaderParser): Int {
                            try {
                                return parser.getOrientation(toRestore, byteArrayPool)
                            } finally {
                                toRestore.reset()
                            }
                        }
                    })
        }

        /**
         * Asks each parser in turn for the orientation.
         *
         * Returns the first orientation that is not -1, or -1.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getOrientationWith(parsers: List<ImageHeaderParser>, reader: IntReader): Int {
            val size = parsers.size
            for (i in 0 until size) {
                val orientation = reader.readOrientation(parsers[i])
                // Example: if the first parser returns -1 and the second returns 6, the loop
                // returns 6 without running any later parser.
                if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                    return orientation
                }
            }
            return ImageHeaderParser.UNKNOWN_ORIENTATION
        }
    }

    /** Reads an [ImageType] with a single parser. */
    interface IntReader {
        @Throws(IOException::class)
        fun readOrientation(parser: ImageHeaderParser): Int
    }

    /** Reads an [ImageType] with a single parser. */
    interface TypeReader {
        @Throws(IOException::class)
        fun readType(parser: ImageHeaderParser): ImageType
    }
}
