package app

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/**
 * Takes the result of an image load.
 */
abstract class ImageResultHandler {
    abstract suspend fun onResult(result: LoadResult)
}

/** The result of an image load. */
sealed class LoadResult

/** A load that gave its drawable. */
class LoadSuccess(private val drawable: Drawable) : LoadResult() {
    fun drawable(): Drawable = drawable
}

/** Shows the bitmap that a [BitmapResultHandler] hands it. */
interface BitmapTarget {
    fun setBitmap(bitmap: Bitmap, animate: Boolean)
}
