package o

import android.graphics.Bitmap

/** Where decoded bitmaps are handed back for reuse: added, removed, and marked reusable or not. */
interface BitmapSink {
    fun remove(bitmap: Bitmap): Boolean

    fun add(bitmap: Bitmap)

    fun mark(bitmap: Bitmap, flag: Boolean)
}
