/*
 * Wraps composable content in a MaterialTheme that picks the dark or light palette from the
 * enabled flag. Typography and shapes come from keyStyle and cornerRadii either way, so only the
 * colors change with the flag.
 */
package o

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import com.prirero.android.helpers.ContrastModeHelper

private val darkColorPalette = darkColors(
    primary = colorEnabled,
    primaryVariant = colorPressed,
    secondary = colorFocused,
)

/**
 * Both palettes share the same pressed and focused colors and differ only in primary.
 */
private val lightColorPalette = lightColors(
    primary = colorDisabled,
    primaryVariant = colorPressed,
    secondary = colorFocused,
)

@Composable
fun ButtonSurface(
    // Dark palette unless the default appearance is selected
    enabled: Boolean = DependencyContainer.stringBuffer.appearance != ContrastModeHelper.Appearance.Default,
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        colors = if (enabled) darkColorPalette else lightColorPalette,
        typography = keyStyle,
        shapes = cornerRadii,
        content = content,
    )
}
