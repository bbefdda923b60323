package com.prirero.android

import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.utils.fragments.ChromeCustomTabsNavigator
import o.`AndroidViewHolder$onNestedFling$1`
import o.setLifecycleOwner

/**
 * Nav host fragment that also registers a [ChromeCustomTabsNavigator] on its controller
 */
class PrireRoNavHostFragment : NavHostFragment() {

    override fun onCreateNavController(navController: setLifecycleOwner) {
        super.onCreateNavController(navController)
        val context: Context = context ?: return
        val navigator = ChromeCustomTabsNavigator(context)
        navController.AudioAttributesCompatParcelizer_4.write(
                `AndroidViewHolder$onNestedFling$1`.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer(navigator.javaClass),
                navigator)
    }
}
