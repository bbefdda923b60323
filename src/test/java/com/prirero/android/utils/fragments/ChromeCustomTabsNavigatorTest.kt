/*
 * Drives ChromeCustomTabsNavigator inside a Robolectric FragmentActivity and inspects the intent
 * it starts. The test swaps the theme on the shared ThemeHelper for one with known navigation bar
 * colours, then restores the old theme in a finally block so later tests see it unchanged.
 */
package com.prirero.android.utils.fragments

import android.content.Intent
import android.net.Uri
import android.graphics.Color
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Custom tabs: R.id.to_custom_tab opens the bundle's URL in a custom tab, sliding in and out, in the event theme's navigation bar colours; no URL opens nothing. */
@RunWith(RobolectricTestRunner::class)
class ChromeCustomTabsNavigatorTest {
    @Test
    fun opensTheUrlOfItsBundleOnly() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navigator = ChromeCustomTabsNavigator(activity)
        val url = Uri.parse("http://127.0.0.1/agenda")

        // An empty bundle has no URI_KEY entry, so nothing may be started, and nextStartedActivity
        // stays null.
        navigator.navigate(navigator.createDestination(), bundleOf(), null, null)
        assertNull(shadowOf(activity).nextStartedActivity)

        val themes = ThemeHelper.getInstance()
        val eventTheme = themes.theme
        // The background colour and the title font colour set here become the tab's toolbar and
        // secondary toolbar colours checked below.
        themes.theme = EventTheme(ObjectMapper().readTree(
            """{"layouts":{"navigation_bar":{"background_color":"#336699","title":{"font_color":"#ff0000"}}}}"""), false)
        // ThemeHelper.getInstance() is shared across tests, so the swapped theme must go back even
        // if navigate throws.
        try {
            navigator.navigate(navigator.createDestination(), bundleOf(ChromeCustomTabsNavigator.URI_KEY to url), null, null)
        } finally {
            themes.theme = eventTheme
        }
        // The tab is started for a result, so it is read from nextStartedActivityForResult, which
        // also carries the start options bundle.
        val opened = shadowOf(activity).nextStartedActivityForResult
        val started = opened.intent
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(url, started.data)
        val colours = CustomTabsIntent.getColorSchemeParams(started, CustomTabsIntent.COLOR_SCHEME_LIGHT)
        // #ff0000 parses to Color.RED, so the expected pair is the background colour first, then
        // the title colour.
        assertEquals(listOf(Color.parseColor("#336699"), Color.RED), listOf(colours.toolbarColor, colours.secondaryToolbarColor))
        // The tab slides in and out with the app's own animations (the start and exit bundles name anim resources).
        val exit = started.getBundleExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE")!!
        // opened.options holds the start animations and the exit bundle holds the exit animations,
        // and each resource id must be of type anim.
        for (bundle in listOf(opened.options, exit)) {
            for (key in listOf("android:activity.animEnterRes", "android:activity.animExitRes")) {
                assertEquals(key, "anim", activity.resources.getResourceTypeName(bundle.getInt(key)))
            }
        }
    }
}
