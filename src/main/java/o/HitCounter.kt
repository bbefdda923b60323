package o

import android.graphics.Bitmap

/**
 * Counts the memory-cache hits of each bitmap.
 */
interface HitCounter {
    fun increment(bitmap: Bitmap)
}
