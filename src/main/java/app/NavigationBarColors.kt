/*
 * Supplies Compose colors and text styles for the navigation bar from the loaded theme JSON and
 * the contrast-mode helper. When the contrast appearance is anything but Default, contrast-mode
 * colors replace theme values; otherwise colors come from the theme's navigation_bar node. Every
 * Android ARGB int is turned into a Compose Color the same way. The Themer lookups take an id plus
 * a JsonNode fallback.
 */
package app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import shared.AppComponents

class NavigationBarColors : ThemeColorProvider {
    private val theme = ThemeHelper.Companion.getInstance()
    private val contrastHelper = AppComponents.getContrastModeHelper()

    // ARGB int colors are stored in the upper 32 bits of the color value
    private fun navigationBarColor(): Color =
        Color(theme.loadedTheme().getDefault().run {
            // A non-default appearance uses the Primary contrast color with black passed as the
            // default; the Default appearance reads navigation_bar.title.font_color with white
            // passed as the default.
            path("navigation_bar").run {
                if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    contrastHelper.getColor(ContrastModeColor.Primary, android.graphics.Color.BLACK)
                } else {
                    theme.parseColor(path("title").path("font_color").asText(), android.graphics.Color.WHITE)
                }
            }
        }.toULong() shl 32)

    /**
     * Title and icon share one color, which is recomputed from the theme on each call.
     */
    override fun titleColor(): Color = navigationBarColor()
    override fun iconColor(): Color = navigationBarColor()

    override fun textStyle(id: String, fallback: JsonNode, contrast: ContrastModeColor): TextStyle {
        val path = Themer.getStyleNode(id, fallback)
        // A missing font size leaves fontSize Unspecified, so the size comes from the surrounding
        // style.
        return TextStyle(
            color = Color(Themer.getFontColor(path, contrast).toULong() shl 32),
            // font size in sp
            fontSize = Themer.getFontSize(path)?.sp
                       ?: TextUnit.Unspecified
        )
    }

    override fun color(fallback: JsonNode, id: String, contrast: ContrastModeColor): Color =
        Color(Themer.getColor(id, fallback, contrast).toULong() shl 32)

    override fun textColor(id: String, fallback: JsonNode): Color =
        Color(Themer.getTextColor(id, fallback).toULong() shl 32)

    /**
     * Returns null when Themer has no color for the id, rather than substituting a default.
     */
    override fun optionalColor(fallback: JsonNode, id: String): Color? {
        return Themer.getOptionalColor(id, fallback)?.let { Color(it.toULong() shl 32) }
    }

    override fun contrastColor(
        backgroundColor: Color,
        defaultContrastMode: ContrastModeColor,
        darkOnly: Boolean
    ): Color {
        // Since && binds tighter than ||, the contrast color is returned for any non-default
        // appearance when darkOnly is false, or only for Dark when darkOnly is true; a non-Dark,
        // non-Default appearance with darkOnly true keeps backgroundColor.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && !darkOnly ||
            contrastHelper.appearance == ContrastModeHelper.Appearance.Dark && darkOnly) return Color(contrastHelper.getColor(defaultContrastMode).toULong() shl 32)

        return backgroundColor
    }

    override fun isContrastMode(): Boolean {
        return contrastHelper.appearance != ContrastModeHelper.Appearance.Default
    }

    override fun backgroundColor(): Color {
        return Color(theme.loadedTheme().getDefault().run {
            path("navigation_bar").run {
                // Contrast mode uses Background3; otherwise navigation_bar.background_color is
                // parsed. White is passed as the default in both cases.
                if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    contrastHelper.getColor(ContrastModeColor.Background3, android.graphics.Color.WHITE)
                } else {
                    theme.parseColor(path("background_color").asText(), android.graphics.Color.WHITE)
                }
            }
        }.toULong() shl 32)
    }
}
