package app

import android.graphics.Bitmap

/**
 * How a bitmap pool files its bitmaps and finds one to reuse.
 */
interface BitmapPoolStrategy {
    fun put(bitmap: Bitmap)

    fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap?

    fun removeLast(): Bitmap?

    fun describe(bitmap: Bitmap): String

    fun describe(width: Int, height: Int, config: Bitmap.Config): String
}
