package com.prirero.android.utils.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import com.prirero.android.helpers.ThemeHelper
import o.AnimationOptions
import common.ColorScheme
import common.CustomTabActivityHelper
import o.NavAction
import androidx.navigation.NavOptions
import common.Navigator
import common.TabIntent
import common.logError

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

    class Destination (navigatorProvider: Navigator<out NavAction>) : NavAction(navigatorProvider)

    override fun createDestination(): Destination {
        return Destination(this)
    }

    /**
     * Opens the Uri stored under URI_KEY in args. If args is null or has no such Uri, nothing
     * opens. Always returns null.
     */
    override fun navigate(destination: Destination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Navigator.Extras?): NavAction? {
        val themeHelper = ThemeHelper.Companion.getInstance()
        val root = themeHelper.getTheme().default.path("navigation_bar")

        // Both colors fall back to Color.WHITE when the theme value cannot be parsed.
        val backgroundColor  = themeHelper.parseColor(root.path("background_color").asText(), Color.WHITE)
        val foregroundColor = themeHelper.parseColor(root.path("title").path("font_color").asText(), Color.WHITE)

        val tabIntent = TabIntent.Builder()

        tabIntent.setColorSchemeBundle(
                ColorScheme.Builder().apply {
                    // OR with -0x1000000 sets the alpha byte to FF, so the bars are always opaque.
                    // For example, 0x00336699 becomes 0xFF336699. The foreground colors keep their
                    // own alpha.
                    this.toolbarColor = (backgroundColor or -0x1000000)
                    this.secondaryToolbarColor = (foregroundColor)
                    this.navigationBarColor = (backgroundColor or -0x1000000)
                    this.navigationBarDividerColor = (foregroundColor)
                }.build().toBundle()
        )

        tabIntent.setShareState(2)
        tabIntent.intent.putExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false)

        tabIntent.setStartAnimations(
                context,
                2130772025, // in
                2130772028 // out
        )

        val exitAnimationBundle = AnimationOptions
                .create(context, 2130772026, 2130772029)
                .toBundle()

        tabIntent.intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", exitAnimationBundle)

        val intent = tabIntent.build()

        args?.getParcelable<Uri>(URI_KEY)?.let {
            // A missing handler activity is logged, not rethrown, so the call simply opens
            // nothing.
            try {
                CustomTabActivityHelper.openCustomTab(context, intent.intent.apply { data = it }, intent.startAnimations)
            } catch (e: ActivityNotFoundException) {
                e.logError()
            }
        }

        return null
    }

    /**
     * Always reports success, because this navigator keeps no stack of its own.
     */
    override fun popBackStack(): Boolean = true

    companion object {
        const val URI_KEY = "ChromeCustomTabsNavigator.URI_KEY"
    }
}
