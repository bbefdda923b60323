package app

import android.graphics.Bitmap
import coil.memory.MemoryCache

/**
 * Keeps no bitmaps itself and hands every stored bitmap to [BitmapStore].
 */
internal class MemoryCacheListener(
    private val adapter: BitmapStore,
) : BitmapCache {

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, flag: Boolean) {
        adapter.set(key, bitmap, flag, BitmapUtils.allocationSize(bitmap))
    }

    /**
     * Nothing is held here, so every lookup misses.
     */
    override fun get(key: MemoryCache.Key): BitmapMemory.Entry? {
        return null
    }

    /**
     * No bitmap is kept, so there is nothing to release.
     */
    override fun trimMemory(value: Int) {
    }
}
