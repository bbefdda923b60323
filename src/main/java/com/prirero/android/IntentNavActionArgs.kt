package com.prirero.android

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Navigation action whose id and arguments are read from the extras of an [Intent]
 */
internal class IntentNavActionArgs(
    private val intent: Intent
) : NavDirections {

    override val actionId: Int get() {
        return intent.getIntExtra("NAV_DIRECTIONS_ID", -1)
    }

    override val arguments: Bundle get() {
        return intent.getBundleExtra("NAV_DIRECTIONS_BUNDLE") ?: Bundle()
    }
}
