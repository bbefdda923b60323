package app

import android.graphics.Bitmap
import coil.memory.MemoryCache
import o.BitmapUtils

/**
 * Keeps no bitmaps itself and hands every stored bitmap to [BitmapStore].
 */
internal class MemoryCacheListener(
    private val strongCache: StrongCache,
) : BitmapCache {

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, flag: Boolean) {
        strongCache.set(key, bitmap, flag, BitmapUtils.allocationSize(bitmap))
    }

    /**
     * Nothing is held here, so every lookup misses.
     */
    override fun get(key: MemoryCache.Key): BitmapCache.Value? {
        return null
    }

    /**
     * No bitmap is kept, so there is nothing to release.
     */
    override fun trimMemory(value: Int) {
    }
}
