package o

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.luminance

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
        // The current content colour and whether the theme is light.
        val colorBox = LocalContentColor.current
        val fraction = colorBox
        val holder = MaterialTheme.colors
        val source = holder
        val value = source.isLight
        val isDismiss = value
        val shouldDismiss = when {
            // Exactly 0.5 selects maxThreshold either way: true needs fraction ≤ 0.5, false needs
            // fraction ≥ 0.5.
            isDismiss -> !(fraction.luminance() > 0.5f)
            else -> !(fraction.luminance() < 0.5f)
        }
        return when {
            shouldDismiss -> maxThreshold
            else -> threshold
        }
    }
}
