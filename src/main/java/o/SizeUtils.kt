package o

import coil.size.OriginalSize
import coil.size.PixelSize
import coil.size.Scale
import coil.size.Size
import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import okio.ByteString.Companion.encodeUtf8

object SizeUtils {

    init {
        // Known image header signatures, encoded once when the class is loaded.
        "GIF87a".encodeUtf8()
        "GIF89a".encodeUtf8()
        "RIFF".encodeUtf8()
        "WEBP".encodeUtf8()
        "VP8X".encodeUtf8()
        "ftyp".encodeUtf8()
        "msf1".encodeUtf8()
        "hevc".encodeUtf8()
        "hevx".encodeUtf8()
    }

    /**
     * Calculates scale dividing [src] and [dst] width/height considering given [Scale] policy.
     */
    @JvmStatic
    fun calculateScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double {
        val widthPercent = dstWidth.toDouble() / srcWidth
        val heightPercent = dstHeight.toDouble() / srcHeight

        // FIT takes the smaller ratio so the whole source fits inside the target, and FILL takes
        // the larger so the target is covered. For example, 200x100 into 100x100 gives 0.5 for FIT
        // and 1.0 for FILL.
        return when (scale) {
            Scale.FIT -> min(widthPercent, heightPercent)
            Scale.FILL -> max(widthPercent, heightPercent)
        }
    }

    /**
     * Calculates scale dividing [src] and [dst] width/height considering given [Scale] policy.
     */
    @JvmStatic
    fun calculateScale(srcWidth: Float, srcHeight: Float, dstWidth: Float, dstHeight: Float, scale: Scale): Float {
        val widthPercent = dstWidth / srcWidth
        val heightPercent = dstHeight / srcHeight

        return when (scale) {
            Scale.FIT -> min(widthPercent, heightPercent)
            Scale.FILL -> max(widthPercent, heightPercent)
        }
    }

    /**
     * Calculates scale dividing [src] and [dst] width/height considering given [Scale] policy.
     */
    @JvmStatic
    fun calculateScale(srcWidth: Double, srcHeight: Double, dstWidth: Double, dstHeight: Double, scale: Scale): Double {
        val widthPercent = dstWidth / srcWidth
        val heightPercent = dstHeight / srcHeight

        return when (scale) {
            Scale.FIT -> min(widthPercent, heightPercent)
            Scale.FILL -> max(widthPercent, heightPercent)
        }
    }

    /**
     * Calculates inSampleSize dividing [src] and [dst] width/height considering given [Scale] policy.
     */
    @JvmStatic
    fun calculateInSampleSize(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Int {
        // Integer division truncates and highestOneBit rounds down to a power of two, so 1000/300
        // = 3 gives 2. A source smaller than the target gives 0, which is raised to 1.
        val widthInSampleSize = Integer.highestOneBit(srcWidth / dstWidth).coerceAtLeast(1)
        val heightInSampleSize = Integer.highestOneBit(srcHeight / dstHeight).coerceAtLeast(1)
        // FIT keeps the larger sample size, which shrinks more, and FILL keeps the smaller one,
        // which keeps more detail.
        return when (scale) {
            Scale.FIT -> max(widthInSampleSize, heightInSampleSize)
            Scale.FILL -> min(widthInSampleSize, heightInSampleSize)
        }
    }

    /**
     * Calculates the output [PixelSize] for a source of [srcWidth] x [srcHeight] fitted into [size]
     * under the given [Scale] policy.
     */
    @JvmStatic
    fun computeOutputSize(srcWidth: Int, srcHeight: Int, size: Size, scale: Scale): PixelSize {
        return when (size) {
            is OriginalSize -> PixelSize(srcWidth, srcHeight)
            is PixelSize -> {
                // Both sides use the same factor, so the aspect ratio is kept up to rounding. For
                // example, 1000x500 into 300x300 with FIT gives s = 0.3 and a size of 300x150.
                val s = calculateScale(srcWidth, srcHeight, size.width, size.height, scale)
                val width = (srcWidth * s).roundToInt()
                val height = (s * srcHeight).roundToInt()
                PixelSize(width, height)
            }
        }
    }

}
