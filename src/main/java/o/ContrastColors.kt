package o

import androidx.compose.runtime.staticCompositionLocalOf
import app.NavigationBarColors
import app.ThemeColorProvider
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory

/** The theme's colours for Compose screens, with the contrast mode's in their place where it is on; unless a screen provides others. */
val LocalContrastColors = staticCompositionLocalOf<ThemeColorProvider> { NavigationBarColors() }

/** The theme of the screen's navigation ("nav" of the event theme); empty unless provided. */
val LocalNavigationTheme = staticCompositionLocalOf<JsonNode> { JsonNodeFactory.instance.objectNode() }
