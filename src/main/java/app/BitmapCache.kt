package app

import android.graphics.Bitmap
import coil.memory.MemoryCache

/**
 * A memory cache of decoded bitmaps by key; MemoryCacheListener keeps none and passes them on.
 */
interface BitmapCache {

    fun set(key: MemoryCache.Key, bitmap: Bitmap, flag: Boolean)

    fun get(key: MemoryCache.Key): Value?

    fun trimMemory(value: Int)

    /** A cached bitmap entry. */
    interface Value {
        fun content(): Bitmap
    }
}
