/*
 * Strong cache that keeps nothing: sets, trims and removals do nothing, every lookup returns null
 * and every removal reports false.
 */
package app

import android.graphics.Bitmap
import coil.memory.MemoryCache

object EmptyStrongCache : StrongCache {

    override fun trimMemory(trimId: Int) {}

    override fun get(key: MemoryCache.Key): BitmapCache.Value? = null

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Boolean, size: Int) {}

    override fun remove(bitmap: Bitmap): Boolean = false
}
