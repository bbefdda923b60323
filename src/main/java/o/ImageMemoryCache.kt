/*
 * Declares a coil MemoryCache holding two bitmap caches, a tracker and a pool, plus an Entry
 * contract exposing a bitmap and validity.
 */
package o

import android.graphics.Bitmap
import coil.memory.MemoryCache

class ImageMemoryCache(
    val primaryCache: PrimaryBitmapCache,
    val secondaryCache: SecondaryBitmapCache,
    val cacheTracker: BitmapCacheTracker,
    val cachePool: BitmapCachePool
) : MemoryCache {
    public interface Entry {
        public fun getBitmap(): Bitmap

        public fun isValid(): Boolean
    }
}
