package com.prirero.android.helpers

import android.graphics.Color
import com.fasterxml.jackson.databind.ObjectMapper
import o.DependencyContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Theme and contrast mode (job 43): an element takes the event theme's colours until a contrast appearance replaces them. */
@RunWith(RobolectricTestRunner::class)
class ThemerContrastTest {
    private val contrast = DependencyContainer.stringBuffer

    @After
    fun backToDefault() {
        contrast.appearance = ContrastModeHelper.Appearance.Default
        contrast.primaryColor = null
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
}
