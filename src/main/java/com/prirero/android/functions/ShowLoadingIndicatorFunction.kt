/*
 * Shows or hides the activity's loading dialog from the "enabled" parameter, where a missing or
 * non-Boolean value counts as false. Fragments not attached to a PrireRoActivity are ignored.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.prirero.android.PrireRoActivity

class ShowLoadingIndicatorFunction : PrireRoFunction() {

    override fun execute(root: Fragment) {
        val activity = root.activity
        if (activity is PrireRoActivity) {
            val enabled = parameters["enabled"] as? Boolean ?: false
            activity.showLoadingDialog(enabled)
        }
    }

}
