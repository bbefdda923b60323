/*
 * Navigation Component navigator that opens a URI in a Custom Tab instead of showing a screen.
 * navigate reads the toolbar colours from the theme's navigation_bar node, sets fixed slide
 * animations and turns sharing off. It then starts the tab with the Uri stored under URI_KEY in
 * the arguments. No destination is ever put on the back stack, so popping always reports success.
 */
package com.prirero.android.utils.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.prirero.android.helpers.ThemeHelper
import com.prirero.vibaa17.R
import androidx.core.app.ActivityOptionsCompat
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.core.content.ContextCompat
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.browser.customtabs.CustomTabsIntent
import o.AppLog

/**
 * Opens a URI in Chrome Custom Tabs.
 *
 * It depends on `Bundle` for data passing to the navigator. To open a Chrome Custom Tab Destination,
 * a `Bundle` must contain a `Parcelable` instance of a `Uri` using [ChromeCustomTabsNavigator.URI_KEY] key.
 */
@Navigator.Name("chrome")
class ChromeCustomTabsNavigator constructor(
        private val context: Context
) : Navigator<ChromeCustomTabsNavigator.Destination>() {

    class Destination (navigatorProvider: Navigator<out NavDestination>) : NavDestination(navigatorProvider)

    override fun createDestination(): Destination {
        return Destination(this)
    }

    /**
     * If args is null or has no Uri under URI_KEY, nothing is launched. If no activity can handle
     * the intent, the error is only logged.
     */
    override fun navigate(destination: Destination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?): NavDestination? {
        val themeHelper = ThemeHelper.Companion.getInstance()
        val root = themeHelper.getTheme().default.path("navigation_bar")

        val backgroundColor  = themeHelper.parseColor(root.path("background_color").asText(), Color.WHITE)
        val foregroundColor = themeHelper.parseColor(root.path("title").path("font_color").asText(), Color.WHITE)

        val tabIntent = CustomTabsIntent.Builder()

        tabIntent.setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder().apply {
                    // OR with the alpha mask makes the colour fully opaque, so a theme value of
                    // 0x00336699 becomes 0xFF336699.
                    setToolbarColor(backgroundColor or -0x1000000)
                    setSecondaryToolbarColor(foregroundColor)
                    setNavigationBarColor(backgroundColor or -0x1000000)
                    setNavigationBarDividerColor(foregroundColor)
                }.build()
        )

        tabIntent.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        tabIntent.setDefaultShareMenuItemEnabled(false)

        tabIntent.setStartAnimations(
                context,
                R.anim.slide_in_right, // in
                R.anim.slide_out_left // out
        )

        // The exit animation plays the start slide in reverse. It goes into the built intent by
        // hand under the Custom Tabs exit-animation extra key.
        val exitAnimationBundle = ActivityOptionsCompat
                .makeCustomAnimation(context, R.anim.slide_in_left, R.anim.slide_out_right)
                .toBundle()

        val intent = tabIntent.build()

        intent.intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", exitAnimationBundle)

        args?.getParcelable<Uri>(URI_KEY)?.let {
            try {
                // The Uri becomes the intent data, and the start animation bundle is passed as the
                // launch options.
                ContextCompat.startActivity(context, intent.intent.apply { data = it }, intent.startAnimationBundle)
            } catch (e: ActivityNotFoundException) {
                AppLog.logError(e)
            }
        }

        // Returning null tells the NavController not to add a back stack entry for this
        // navigation.
        return null
    }

    override fun popBackStack(): Boolean = true

    companion object {
        const val URI_KEY = "ChromeCustomTabsNavigator.URI_KEY"
    }
}
