package com.prirero.android

import android.content.Intent
import android.os.Bundle
import o.`AndroidViewHolder$layoutNode$1$1`

/**
 * Navigation action whose id and arguments are read from the extras of an [Intent]
 */
internal class IntentNavActionArgs(
    private val intent: Intent
) : `AndroidViewHolder$layoutNode$1$1` {

    override fun getActionId(): Int {
        return intent.getIntExtra("NAV_DIRECTIONS_ID", -1)
    }

    override fun getArguments(): Bundle? {
        return intent.getBundleExtra("NAV_DIRECTIONS_BUNDLE")
    }
}
