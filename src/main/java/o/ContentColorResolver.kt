/*
 * Derives theme-dependent colours by blending a translucent palette entry over another with
 * compositeOver, except in dark themes, where the secondary colour is primaryVariant unchanged.
 */
package o

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

/**
 * Colours derived from the theme palette by blending its entries.
 */
internal object ContentColorResolver {
    @Composable
    fun overlayColor(): Color = MaterialTheme.colors.onSurface.copy(alpha = 0.8F).compositeOver(MaterialTheme.colors.surface)

    @Composable
    fun secondaryColor(): Color {
        val colors = MaterialTheme.colors
        return if (colors.isLight) {
            // In light themes, surface at 60% alpha over primary gives a lightened primary.
            colors.surface.copy(alpha = 0.6F).compositeOver(colors.primary)
        } else {
            colors.primaryVariant
        }
    }
}
