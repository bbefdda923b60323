/*
 * Declares a pool that hands out and takes back bitmaps by width, height and config, with string
 * keys for both. The companion picks an implementation by SDK level.
 */
package o

import android.graphics.Bitmap
import android.os.Build

interface BitmapPool {
    fun removeLast(): Bitmap?

    operator fun get(width: Int, height: Int, argbType: Bitmap.Config): Bitmap

    fun release(bitmap: Bitmap)

    fun keyFor(width: Int, height: Int, argbType: Bitmap.Config): String

    fun keyOf(bitmap: Bitmap): String

    /** Picks the [BitmapPool] implementation for the running SDK level. */
    companion object Provider {
        fun provide(): BitmapPool {
            return when {
                // KitKat and later get KitKatBitmapPool; every older level falls back to
                // PreKitKatBitmapPool.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> KitKatBitmapPool()
                else -> PreKitKatBitmapPool()
            }
        }
    }
}
