package com.prirero.android.helpers

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.User
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.vibaa17.R
import core.EventActivationUseCase
import o.ApiClient
import o.DependencyContainer
import o.EventSession
import o.LocalContrastColors
import o.databaseWith
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Theme, contrast mode and the test-event watermark: an element takes the event theme's colours until a contrast appearance, set by the event's theme, replaces them. */
@RunWith(RobolectricTestRunner::class)
class ThemerContrastTest {
    private val contrast = DependencyContainer.stringBuffer
    private val eventTheme = ThemeHelper.getInstance().theme

    @After
    fun backToDefault() {
        contrast.appearance = ContrastModeHelper.Appearance.Default
        contrast.primaryColor = null
        contrast.background3Color = null
        ThemeHelper.getInstance().theme = eventTheme
        EventSession.current().clear()
    }

    @Test
    fun themeColoursGiveWayToTheContrastColours() {
        val theme = ObjectMapper().readTree("""{"button":{"background_color":"#f00","font_color":"#8000ff00"}}""")
        val button = Themer.getStyleNode("button", theme)
        assertEquals(Color.RED, Themer.getColor("button", theme, ContrastModeColor.Primary))
        // #RGB and #AARRGGBB read as Color does: red, half-transparent green.
        assertEquals(Color.argb(0x80, 0, 255, 0), Themer.getFontColor(button, ContrastModeColor.Foreground1))

        contrast.appearance = ContrastModeHelper.Appearance.Dark
        contrast.primaryColor = Color.YELLOW
        assertEquals(Color.YELLOW, Themer.getColor("button", theme, ContrastModeColor.Primary))
        // A slot that the contrast theme leaves unset falls back to white.
        assertEquals(Color.WHITE, Themer.getFontColor(button, ContrastModeColor.Foreground1))
    }

    @Test
    fun aTextsContrastColourGoesToItsTextNotItsBackground() {
        val theme = ObjectMapper().readTree("""{"title":{"background_color":"#f00"}}""")
        val title = TextView(RuntimeEnvironment.getApplication())
        contrast.appearance = ContrastModeHelper.Appearance.Dark
        Themer.themeText("title", title, theme, ContrastModeColor.Foreground1)
        assertEquals(listOf(Color.WHITE, Color.RED), listOf(title.currentTextColor, (title.background as ColorDrawable).color))
    }

    @Test
    fun anEventsThemeSetsItsContrastAppearanceAndColours() {
        // The sync's BootstrapLoader reads the theme section under a hidden key: the test hands it on just behind that point.
        EventActivationUseCase.updateEventTheme(mapOf("appearance" to "dark", "primary_color" to "#ffff00"))
        val theme = ObjectMapper().readTree("""{"button":{"background_color":"#f00"}}""")

        assertEquals(ContrastModeHelper.Appearance.Dark, contrast.appearance)
        assertEquals(Color.YELLOW, Themer.getColor("button", theme, ContrastModeColor.Primary))
    }

    /** A screen's directives (NavFrg.getNavThemeDirectives): the event theme's layouts, under its section for the doc's id, under the doc's own theme. */
    @Test
    fun aScreensOwnThemeWinsOverItsSectionAndTheLayouts() {
        EventActivationUseCase.updateEventTheme(mapOf(
            "layouts" to mapOf("list" to mapOf("background_color" to "#111111", "font_color" to "#222222", "font_size" to "14")),
            "navs" to mapOf("talks" to mapOf("list" to mapOf("font_color" to "#333333", "background_color" to "#555555")))))
        val doc = ObjectMapperFactory.getObjectMapper().readValue("""{"_id": "talks", "navtype": "poll_nav", "theme": {"list": {"background_color": "#444444"}}}""", NavDoc::class.java)
        val list = ThemeHelper.getInstance().loadedTheme().getNav(doc).path("list")
        assertEquals(listOf("#444444", "#333333", "14"), listOf("background_color", "font_color", "font_size").map { list.path(it).asText() })
    }

    /** A gradient given a selected colour shows it while pressed or selected, and its own colour otherwise. */
    @Test
    fun aGradientShowsItsSelectedColourWhilePressed() {
        val states = ThemeHelper.getInstance().applyGradientState(GradientDrawable(), "#f00", "#00f")
        val shown = listOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()).map {
            states.state = it
            (states.current as GradientDrawable).color!!.defaultColor
        }
        assertEquals(listOf(Color.BLUE, Color.RED), shown)
    }

    /** The home feed's Compose cards take their colours from the theme's provider (NavigationBarColors), the contrast colour once an appearance is set. */
    @Test
    fun composeScreensTakeTheContrastColours() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val colours = mutableListOf<Int>()
        fun card() = ComposeView(activity).apply {
            setContent { colours += LocalContrastColors.current.contrastColor(androidx.compose.ui.graphics.Color.White, ContrastModeColor.Background3, false).toArgb() }
        }
        activity.setContentView(card())
        contrast.appearance = ContrastModeHelper.Appearance.Dark
        contrast.background3Color = Color.BLUE
        activity.setContentView(card())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(Color.WHITE, Color.BLUE), colours.distinct())
    }

    /**
     * The sync screen, as its view goes, shows the activity's watermark for a test event unless its user's e-mail is the
     * vendor's. Its onCreate stops at a hidden string (as in SyncErrorTest), so the test begins behind it.
     */
    @Test
    fun aTestEventShowsTheWatermarkUnlessItsUserIsTheVendors() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val watermark = View(activity).apply { id = R.id.watermark }
        activity.setContentView(watermark)
        val sync = SyncFragment(ApiClient(databaseWith()))
        activity.supportFragmentManager.beginTransaction().add(sync, "sync").setMaxLifecycle(sync, Lifecycle.State.INITIALIZED).commitNow()
        val showOrHideWatermark = SyncFragment::class.java.getDeclaredMethod("showOrHideWatermark").apply { isAccessible = true }

        for ((event, shown) in listOf(
            PrireRoEvent("ev43", "p1", isTestEvent = true, user = User(email = "ann@example.org")) to View.VISIBLE,
            PrireRoEvent("ev43", "p1", isTestEvent = true, user = User(email = "ann@vendor.example")) to View.GONE,
            PrireRoEvent("ev43", "p1", user = User(email = "ann@example.org")) to View.GONE)) {
            watermark.visibility = if (shown == View.VISIBLE) View.GONE else View.VISIBLE
            EventSession.current().saveEvent(event)
            showOrHideWatermark.invoke(sync)
            assertEquals(shown, watermark.visibility)
        }
    }
}
