/*
 * Base class for functions that open a screen from a fragment, either by navigating within the
 * current activity or by relaunching PrireRoActivity.
 */
package com.prirero.android.functions

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import common.Logger
import androidx.navigation.NavDirections

abstract class UIPrireRoFunction : PrireRoFunction() {
    open fun addTopFragment(fragment: Fragment, navActionArgs: NavDirections) {
        // Any exception from navigation or starting the activity is logged and swallowed.
        try {
            // Navigate in place only while the activity is resumed. Otherwise PrireRoActivity is
            // brought to front with the action id and arguments as extras.
            if (fragment.activity?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true) {
                NavHostFragment.findNavController(fragment).navigate(navActionArgs)
            } else {
                val prireRoActivity = Intent(fragment.context, PrireRoActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    putExtra("NAV_DIRECTIONS_ID", navActionArgs.actionId)
                    putExtra("NAV_DIRECTIONS_BUNDLE", navActionArgs.arguments)
                }
                // If the fragment has no context, no activity is started.
                fragment.context?.startActivity(prireRoActivity)
            }
        } catch (ex: Exception) {
            Logger.logException(ex)
        }
    }
}
