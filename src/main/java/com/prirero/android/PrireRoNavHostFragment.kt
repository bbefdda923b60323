/*
 * Extends the standard nav host so its controller can also use a ChromeCustomTabsNavigator, added
 * after the superclass call sets up the default navigators.
 */
package com.prirero.android

import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import androidx.navigation.NavController

/**
 * Nav host fragment that also registers a [ChromeCustomTabsNavigator] on its controller
 */
class PrireRoNavHostFragment : NavHostFragment() {

    override fun onCreateNavController(navController: NavController) {
        super.onCreateNavController(navController)
        // Without an attached context the custom navigator is skipped.
        val context: Context = context ?: return
        val navigator = ChromeCustomTabsNavigator(context)
        navController.navigatorProvider.addNavigator(
                navigator)
    }
}
