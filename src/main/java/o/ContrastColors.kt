package o

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper

/**
 * The colours of the app's contrast mode for Compose screens: with a dark or light appearance set,
 * a colour slot gives the mode's colour; otherwise, or when [keepDefault] is set, the screen's own.
 */
class ContrastColors(private val helper: ContrastModeHelper) {
    fun resolve(default: Color, slot: ContrastModeColor, keepDefault: Boolean): Color =
        if (keepDefault || !helper.isCustomAppearance) default else Color(helper.getColor(slot, default.toArgb()))
}

/** The app's contrast mode, unless a screen provides another. */
val LocalContrastColors = staticCompositionLocalOf { ContrastColors(DependencyContainer.stringBuffer) }

/** The theme of the screen's navigation ("nav" of the event theme); empty unless provided. */
val LocalNavigationTheme = staticCompositionLocalOf<JsonNode> { JsonNodeFactory.instance.objectNode() }
