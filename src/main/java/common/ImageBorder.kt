/*
 * A Glide transformation that crops the image to a circle and then strokes a ring over its edge.
 * Glide keys its caches on the disk key and on equals and hashCode, all built from width and
 * color. Two borders with equal values therefore share cached results.
 */
package common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * A loaded image cropped round, with a ring [width] px wide in [color] around it; a transparent
 * colour leaves the round crop alone.
 */
class ImageBorder(private val width: Int, private val color: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val round = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        if (width <= 0 || Color.alpha(color) == 0) return round
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = width.toFloat()
            color = this@ImageBorder.color
        }
        // A stroke is centred on its path, so drawing at the radius minus half the width keeps the
        // ring inside the bitmap. For a 100 px crop with width 4, the circle has radius 48 and the
        // ring spans 46 to 50.
        val radius = minOf(round.width, round.height) / 2f
        Canvas(round).drawCircle(round.width / 2f, round.height / 2f, radius - width / 2f, paint)
        return round
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("common.ImageBorder($width,$color)".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is ImageBorder && other.width == width && other.color == color

    override fun hashCode(): Int = 31 * width + color
}
