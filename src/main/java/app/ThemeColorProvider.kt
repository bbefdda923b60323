package app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor

/**
 * The theme's colours and text styles as Compose values, for screens drawn with Compose: each
 * looked up by id in a theme node, with the contrast mode's colour in its place where that mode is on.
 */
interface ThemeColorProvider {
    fun titleColor(): Color
    fun iconColor(): Color
    fun backgroundColor(): Color
    fun textStyle(id: String, fallback: JsonNode, contrast: ContrastModeColor): TextStyle
    fun color(fallback: JsonNode, id: String, contrast: ContrastModeColor): Color
    fun textColor(id: String, fallback: JsonNode): Color
    fun optionalColor(fallback: JsonNode, id: String): Color?
    fun contrastColor(backgroundColor: Color, defaultContrastMode: ContrastModeColor, darkOnly: Boolean): Color
    fun isContrastMode(): Boolean
}
