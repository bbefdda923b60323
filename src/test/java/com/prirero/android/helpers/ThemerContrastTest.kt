package com.prirero.android.helpers

import android.graphics.Color
import com.fasterxml.jackson.databind.ObjectMapper
import o.DependencyContainer
import o.EventBootstrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Theme and contrast mode (job 43): an element takes the event theme's colours until a contrast appearance, set by the event's theme, replaces them. */
@RunWith(RobolectricTestRunner::class)
class ThemerContrastTest {
    private val contrast = DependencyContainer.stringBuffer
    private val eventTheme = ThemeHelper.getInstance().theme

    @After
    fun backToDefault() {
        contrast.appearance = ContrastModeHelper.Appearance.Default
        contrast.primaryColor = null
        ThemeHelper.getInstance().theme = eventTheme
    }

    @Test
    fun themeColoursGiveWayToTheContrastColours() {
        val theme = ObjectMapper().readTree("""{"button":{"background_color":"#f00","font_color":"#00ff00"}}""")
        val button = Themer.getStyleNode("button", theme)
        assertEquals(Color.RED, Themer.getColor("button", theme, ContrastModeColor.Primary))
        assertEquals(Color.GREEN, Themer.getFontColor(button, ContrastModeColor.Foreground1))

        contrast.appearance = ContrastModeHelper.Appearance.Dark
        contrast.primaryColor = Color.YELLOW
        assertEquals(Color.YELLOW, Themer.getColor("button", theme, ContrastModeColor.Primary))
        // A slot that the contrast theme leaves unset falls back to white.
        assertEquals(Color.WHITE, Themer.getFontColor(button, ContrastModeColor.Foreground1))
    }

    @Test
    fun anEventsThemeSetsItsContrastAppearanceAndColours() {
        // The sync's BootstrapLoader reads the theme section under a hidden key: the test hands it on just behind that point.
        EventBootstrapper.applyConfig(mapOf("appearance" to "dark", "primary_color" to "#ffff00"))
        val theme = ObjectMapper().readTree("""{"button":{"background_color":"#f00"}}""")

        assertEquals(ContrastModeHelper.Appearance.Dark, contrast.appearance)
        assertEquals(Color.YELLOW, Themer.getColor("button", theme, ContrastModeColor.Primary))
    }
}
