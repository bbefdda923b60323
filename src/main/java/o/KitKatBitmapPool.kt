@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import android.graphics.Bitmap
import coil.bitmap.AttributeStrategy
import coil.bitmap.BitmapPoolStrategy
import coil.bitmap.SizeStrategy

/**
 * A [BitmapPool] on one of coil's pooling strategies; a miss makes a new bitmap.
 */
internal open class StrategyBitmapPool(private val strategy: BitmapPoolStrategy) : BitmapPool {

    override fun removeLast(): Bitmap? = strategy.removeLast()

    override fun get(width: Int, height: Int, argbType: Bitmap.Config): Bitmap =
        strategy.get(width, height, argbType) ?: Bitmap.createBitmap(width, height, argbType)

    override fun release(bitmap: Bitmap) = strategy.put(bitmap)

    override fun keyFor(width: Int, height: Int, argbType: Bitmap.Config): String =
        strategy.stringify(width, height, argbType)

    override fun keyOf(bitmap: Bitmap): String = strategy.stringify(bitmap)
}

/** Reuses any pooled bitmap large enough, by byte size. */
internal class KitKatBitmapPool : StrategyBitmapPool(SizeStrategy())

/** Reuses only a pooled bitmap of the same width, height and config. */
internal class PreKitKatBitmapPool : StrategyBitmapPool(AttributeStrategy())
