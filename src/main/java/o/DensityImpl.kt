/*
 * Implements the Compose Density interface as a plain holder of density and font scale, converting
 * between dp, text units and pixels by multiplying or dividing by density.
 */
package o

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import kotlin.math.roundToInt

internal data class DensityImpl(
    override val density: Float,
    override val fontScale: Float
) : Density {
    override fun TextUnit.roundToPx(): Int {
        val px = toPx()
        return px.roundToInt()
    }

    override fun Dp.roundToPx(): Int {
        val px = toPx()
        // Either infinity yields Int.MAX_VALUE. Finite values round half up: 1.5dp at density 3 is
        // 4.5px, giving 5.
        return if (px.isInfinite()) Int.MAX_VALUE else px.roundToInt()
    }

    override fun Float.toDp() = Dp(this / density)
    override fun Int.toDp() = Dp(this / density)
    override fun Dp.toPx(): Float = value * density
}
