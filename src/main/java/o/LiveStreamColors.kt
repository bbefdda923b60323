/*
 * Holds three color lists plus a primary and on-primary pair, read by the live-stream content.
 */
package o

import androidx.compose.ui.graphics.Color

data class LiveStreamColors(val content: List<Color>, val background: List<Color>, val extras: List<Color>, val primary: Color, val onPrimary: Color)
