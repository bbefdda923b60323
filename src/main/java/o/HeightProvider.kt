package o

import androidx.compose.ui.unit.Dp

/** Gives a height that may be unspecified (o.CursorVisibilityToggle shows only a specified one). */
fun interface HeightProvider {
    fun height(): Dp
}
