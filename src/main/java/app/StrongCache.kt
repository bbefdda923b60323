package app

import android.graphics.Bitmap
import coil.memory.MemoryCache

/**
 * Takes the bitmaps that a [BitmapCache] hands on, with their byte size; EmptyStrongCache keeps none.
 */
interface StrongCache {

    fun trimMemory(trimId: Int)

    fun get(key: MemoryCache.Key): BitmapCache.Value?

    fun set(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Boolean, size: Int)

    fun remove(bitmap: Bitmap): Boolean
}
