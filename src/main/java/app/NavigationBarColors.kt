package app

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer

class NavigationBarColors : ThemeColorProvider {
    /**
     * Colors are read from the default theme config; in any non-default contrast appearance the
     * contrast helper's colors replace the theme values.
     */
    private val theme = ThemeHelper.Companion.getInstance()
    private val contrastHelper = HelperProvider.contrastModeHelper()

    // ARGB int colors are stored in the upper 32 bits of the color value
    private fun navigationBarColor(): ColorFactory =
        ColorFactory(theme.getThemeConfig().getDefault().run {
            path("navigation_bar").run {
                // In contrast mode the title uses Primary with a black fallback; otherwise it uses
                // title.font_color with a white fallback.
                if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    contrastHelper.getColor(ContrastModeColor.Primary, android.graphics.Color.BLACK)
                } else {
                    theme.parseColor(path("title").path("font_color").asText(), android.graphics.Color.WHITE)
                }
            }
        }.toULong() shl 32)

    /**
     * Titles and icons always share the same navigation bar color.
     */
    override fun titleColor(): ColorFactory = navigationBarColor()
    override fun iconColor(): ColorFactory = navigationBarColor()

    override fun textStyle(id: String, fallback: JsonNode, contrast: ContrastModeColor): RippleTheme {
        val path = Themer.getStyleNode(id, fallback)
        return RippleTheme(
            color = ColorFactory(Themer.getFontColor(path, contrast).toULong() shl 32),
            // font size packed with the sp unit flag
            fontSize = Themer.getFontSize(path)?.let { TextUnit(it.toFloat().toBits().toLong() and 0xffffffffL or 0x100000000L) }
                       ?: TextUnit.unspecified()
        )
    }

    override fun color(fallback: JsonNode, id: String, contrast: ContrastModeColor): ColorFactory =
        ColorFactory(Themer.getColor(id, fallback, contrast).toULong() shl 32)

    override fun textColor(id: String, fallback: JsonNode): ColorFactory =
        ColorFactory(Themer.getTextColor(id, fallback).toULong() shl 32)

    override fun optionalColor(fallback: JsonNode, id: String): ColorFactory? {
        // Returns null when the theme has no color for this id.
        return Themer.getOptionalColor(id, fallback)?.let { ColorFactory(it.toInt().toULong() shl 32) }
    }

    override fun contrastColor(
        backgroundColor: ColorFactory,
        defaultContrastMode: ContrastModeColor,
        darkOnly: Boolean
    ): ColorFactory {
        // The contrast color applies in any non-default appearance when darkOnly is false, and
        // only in Dark when darkOnly is true; otherwise the given background is returned
        // unchanged.
        if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default && !darkOnly ||
            contrastHelper.appearance == ContrastModeHelper.Appearance.Dark && darkOnly) return ColorFactory(contrastHelper.getColor(defaultContrastMode).toULong() shl 32)

        return backgroundColor
    }

    override fun isContrastMode(): Boolean {
        return contrastHelper.appearance != ContrastModeHelper.Appearance.Default
    }

    override fun backgroundColor(): ColorFactory {
        return ColorFactory(theme.getThemeConfig().getDefault().run {
            path("navigation_bar").run {
                if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                    contrastHelper.getColor(ContrastModeColor.Background3, android.graphics.Color.WHITE)
                } else {
                    theme.parseColor(path("background_color").asText(), android.graphics.Color.WHITE)
                }
            }
        }.toULong() shl 32)
    }
}
