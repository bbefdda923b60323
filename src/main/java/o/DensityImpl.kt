package o

import kotlin.math.roundToInt

/**
 * All conversions scale by `density`; a zero density makes every px-to-dp result infinite or NaN.
 */
internal data class DensityImpl(
    override val density: Float,
    override val fontScale: Float
) : ScreenDensity {
    override fun toPx(sp: Long) = super.toPx(sp)
    override fun toDpPacked(sp: Long) = super.toDpPacked(sp)
    override fun toSpPacked(sp: Long) = super.toSpPacked(sp)

    override fun roundToPx(sp: Long): Int {
        val px = toPx(sp)
        return px.roundToInt()
    }

    override fun roundToPx(dp: Float): Int {
        val px = toPx(dp)
        // Any infinite result, negative infinity included, becomes Int.MAX_VALUE rather than being
        // rounded.
        return if (px.isInfinite()) Int.MAX_VALUE else px.roundToInt()
    }

    override fun toDp(px: Float) = Dimension.of(px / density)
    override fun toDp(px: Int) = Dimension.of(px / density)
    /**
     * For example, 16 dp at density 2.5 gives 40 px.
     */
    override fun toPx(dp: Float): Float = dp * density
}
