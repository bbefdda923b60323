/*
 * Fully opaque ARGB colors, shared by both palettes in ButtonSurface.
 */
package o

import androidx.compose.ui.graphics.Color

val colorEnabled: Color = Color(0xFFBB86FC)

val colorDisabled: Color = Color(0xFF6200EE)

val colorPressed: Color = Color(0xFF3700B3)

val colorFocused: Color = Color(0xFF03DAC5)
