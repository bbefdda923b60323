package o

import androidx.compose.runtime.Composable

/**
 * Colours derived from the theme palette by blending its entries.
 */
internal object ContentColorResolver {
    @Composable
    fun overlayColor(): ThemeColor = AppTheme.colors.accent.withAlpha(0.8F).compositeOver(AppTheme.colors.surface)

    @Composable
    fun secondaryColor(): ThemeColor {
        val colors = AppTheme.colors
        // Light themes blend a faded surface over the background; dark themes use the content
        // colour unchanged.
        return if (colors.isLight) {
            colors.surface.withAlpha(0.6F).compositeOver(colors.background)
        } else {
            colors.content
        }
    }
}
