package o

import androidx.compose.runtime.Composable

/**
 * Returns [maxThreshold] or [threshold] depending on a boolean state flag and the luminance of
 * the current content color.
 */
object DragOffsetCalculator {
    @Composable
    fun calculate(
        threshold: Float,
        maxThreshold: Float,
    ): Float {
        // These casts throw if the providers hold other types.
        val colorBox = ContentColorProvider.contentColor().current as ColorBox
        val fraction = colorBox.value
        val holder = FlagStateProvider.state()
        val source = (holder.holder as DividerHolder)
        val value = source.value()
        val isDismiss = value as Boolean
        val shouldDismiss = when {
            // Exactly 0.5 selects maxThreshold either way: true needs fraction ≤ 0.5, false needs
            // fraction ≥ 0.5.
            isDismiss -> !(ParcelHelper.fraction(fraction) > 0.5f)
            else -> !(ParcelHelper.fraction(fraction) < 0.5f)
        }
        return when {
            shouldDismiss -> maxThreshold
            else -> threshold
        }
    }
}
